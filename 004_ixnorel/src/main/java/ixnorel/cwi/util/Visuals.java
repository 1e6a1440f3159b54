/*
 * Holds one element's drawing style as nullable fields, where null means not set. Styles combine
 * by copy, which overwrites every field, and merge, which fills only unset fields, while isEmpty
 * checks that nothing is set. getInterimVisuals keeps a per-element working copy in the element's
 * property table, and toString turns the set fields into readable lines.
 */
package ixnorel.cwi.util;

import java.awt.Color;
import java.awt.Image;
import java.io.Serializable;

import ixnorel.cwi.structure.Element;
import ixnorel.cwi.view.draw.ElementDrawing;

/**
 * Stores information about the visual style to be used for displaying an
 * element. This class is useful for the distribution of information when
 * reading, displaying (and changing) a display style.
 */

public class Visuals implements Serializable
{
  // the possible values for "imageFill"
  public static int RESIZE = 0;
  public static int DUPLICATE = 1;
  public static int NONE = 2;

  // the possible values for "fillStyle"
  // note: NONE is already defined above.
  public static int SOLID = 3;
  /**
   * fillStyle uses NONE (2), SOLID (3) and BACKGROUND (4); toString prints any other fillStyle
   * value as background, and any imageFill value other than 0 or 1 as none.
   */
  public static int BACKGROUND = 4;

  // various visual attributes
  public Float linewidth = new Float(1.0);
  public Short linestyle = null;
  /**
   * Each array holds red, green, blue and an optional alpha as floats from 0 to 1, the form colStr
   * needs; toString prints the first line colour or, for two or more, the first two.
   */
  public float[][] lineColours = null;
  public Integer fillStyle = null;
  public float[] fillColour = null;
  /**
   * Transient, so serialization drops the image and a deserialized copy has it null.
   */
  public transient Image image = null;
  public Float scalingFactor = null;
  public Integer imageFill = null;
  public ElementDrawing iclass = null;
  public Boolean skipOver = null;
  public Float emphasis = null;
  public Float emphasis_source = null;
  public Float emphasis_target = null;
  public Boolean opened = null;
  public Boolean highlight1 = null;
  public Boolean highlight2 = null;

  /**
   * A new instance has linewidth 1.0 and all other fields null, so isEmpty is false and merge
   * keeps that width instead of taking another's.
   */
  public Visuals()
  {
  }

  public Visuals(Visuals theOther)
  {
    copy(theOther);
  }

  public void clear()
  {
    lineColours = null;
    linewidth = null;
    linestyle = null;
    fillColour = null;
    fillStyle = null;
    image = null;
    imageFill = null;
    scalingFactor = null;
    iclass = null;
    skipOver = null;
    emphasis = null;
    emphasis_source = null;
    emphasis_target = null;
    highlight1 = null;
    highlight2 = null;
  }

  public void copy(Visuals theOther)
  {
    if (theOther == null)
      return;

    // Assigns references, so the colour arrays, image and drawing object are shared with theOther,
    // not duplicated; a null argument leaves this object unchanged.
    lineColours = theOther.lineColours;
    linewidth = theOther.linewidth;
    linestyle = theOther.linestyle;
    fillColour = theOther.fillColour;
    fillStyle = theOther.fillStyle;
    image = theOther.image;
    imageFill = theOther.imageFill;
    scalingFactor = theOther.scalingFactor;
    iclass = theOther.iclass;
    skipOver = theOther.skipOver;
    emphasis = theOther.emphasis;
    emphasis_source = theOther.emphasis_source;
    emphasis_target = theOther.emphasis_target;
    opened = theOther.opened;
    highlight1 = theOther.highlight1;
    highlight2 = theOther.highlight2;
  }

  public void merge(Visuals theOther)
  {
    if (theOther == null)
      return;

    // Set fields win: with linewidth 2.0 here and 3.0 in theOther, 2.0 stays; a field null here
    // takes theOther's value, which may itself be null.
    if (lineColours == null)
      lineColours = theOther.lineColours;
    if (linewidth == null)
      linewidth = theOther.linewidth;
    if (linestyle == null)
      linestyle = theOther.linestyle;
    if (fillColour == null)
      fillColour = theOther.fillColour;
    if (fillStyle == null)
      fillStyle = theOther.fillStyle;
    if (image == null)
      image = theOther.image;
    if (imageFill == null)
      imageFill = theOther.imageFill;
    if (scalingFactor == null)
      scalingFactor = theOther.scalingFactor;
    if (iclass == null)
      iclass = theOther.iclass;
    if (skipOver == null)
      skipOver = theOther.skipOver;
    if (emphasis == null)
      emphasis = theOther.emphasis;
    if (emphasis_source == null)
      emphasis_source = theOther.emphasis_source;
    if (emphasis_target == null)
      emphasis_target = theOther.emphasis_target;
    if (opened == null)
      opened = theOther.opened;
    if (highlight1 == null)
      highlight1 = theOther.highlight1;
    if (highlight2 == null)
      highlight2 = theOther.highlight2;
  }

  public boolean isEmpty()
  {
    return ((lineColours == null) && (linewidth == null) && (linestyle == null)
      && (fillColour == null) && (fillStyle == null)
      && (image == null) && (imageFill == null)
      && (scalingFactor == null) && (iclass == null) && (skipOver == null)
      && (emphasis == null) && (emphasis_source == null)
      && (emphasis_target == null) && (opened == null)
      && (highlight1 == null) && (highlight2 == null));
  }

  public static Visuals getInterimVisuals(Element element)
  {
    // A cached interim object is returned as is, so all callers for the same element share and
    // edit one instance.
    Object o = element.getProperty("interim visuals");
    if (o != null)
      return (Visuals) o;

    Visuals interim = new Visuals();
    try
    {
      // When no stored visuals exist or reading them throws, the exception is dropped and the
      // fresh object, with line width 1.0, is cached instead.
      Visuals stored = (Visuals) element.getProperty("visuals");
      interim.copy(stored);
    }
    catch (Exception e1)
    {
    }
    element.setProperty("interim visuals", interim);
    return interim;
  }

  public String colStr(float[] rgb)
  {
    // A four-element array adds alpha, which the HSB result ignores; pure red {1, 0, 0} gives Hue:
    // 0.0, Saturation: 1.0, Brightness: 1.0.
    Color col = (rgb.length == 4 ? new Color(rgb[0], rgb[1], rgb[2], rgb[3])
      : new Color(rgb[0], rgb[1], rgb[2]));
    float[] hsb = Color.RGBtoHSB(col.getRed(), col.getGreen(), col.getBlue(),
      null);
    return ("Hue: " + hsb[0] + ", Saturation: " + hsb[1] + ", Brightness: "
      + hsb[2]);
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();

    if (lineColours != null)
    {
      if (lineColours.length == 1)
        buffer.append("\n   Line colour: " + colStr(lineColours[0]));
      else
      {
        buffer.append("\n   Line colours: " + colStr(lineColours[0]));
        buffer.append("; " + colStr(lineColours[1]));
      }
    }

    if (linewidth != null)
      buffer.append("\n   Line width: " + linewidth.floatValue());

    if (linestyle != null)
      buffer.append("\n   Line style: #" + Integer.toHexString(linestyle.intValue()));

    if (fillColour != null)
      buffer.append("\n   Fill colour: " + colStr(fillColour));

    if (fillStyle != null)
    {
      int i = fillStyle.intValue();
      buffer.append("\n   Fill style: " + (i == NONE ? "none" : (i == SOLID ? "solid" : "background")));
    }

    if (image != null)
      buffer.append("\n   Image: " + image.toString());

    if (imageFill != null)
    {
      int i = imageFill.intValue();
      buffer.append("\n   Image fill control: " + (i == RESIZE ? "resize" : (i == DUPLICATE ? "duplicate" : "none")));
    }

    if (scalingFactor != null)
      buffer.append("\n Scaling factor: " + scalingFactor.floatValue());

    if (iclass != null)
      buffer.append("\n   Implementation Java class: \"" + iclass.toString()
        + "\"");

    // Boolean flags print only when true; a false or null flag adds nothing.
    if ((skipOver != null) && skipOver)
      buffer.append("\n   Element should not be drawn.");

    if (emphasis != null)
      buffer.append("\n   Emphasis value set to: " + emphasis.floatValue());
    
    if (emphasis_source != null)
      buffer.append("\n   Emphasis value at source node set to: " + emphasis_source.floatValue());
    if (emphasis_target != null)
      buffer.append("\n   Emphasis value at target node set to: " + emphasis_target.floatValue());

    if ((opened != null) && opened == true)
      buffer.append("\n   Element is an opened metanode");

    if ((highlight1 != null) && highlight1 == true)
      buffer.append("\n   Element is highlighted as type 1");

    if ((highlight2 != null) && highlight2 == true)
      buffer.append("\n   Element is highlighted as type 2");

    // Each set field starts with a newline, so a style with nothing printed gives just one
    // newline.
    return (buffer.toString() + "\n");
  }
}

package caldelio.dessin;

import caldelio.animation.Rotation;

public class RotationDessinRadial implements Rotation
{
    private double angleRotation;
    private boolean sens;

    public RotationDessinRadial(boolean sens)
    {
        // L'angle de rotation est etabli a 5 degres, dans un sens ou dans l'autre
        angleRotation = sens ? VAL_ROTATION_DEFAUT : -VAL_ROTATION_DEFAUT;
    }

    public void changerAngleRotation(double angle)
    {
        angleRotation=angle;
    }


    public void executer(DessinRadial dessinRadial)
    {
        // Index 0 is the root and is never rotated; only its descendants turn around it.
        for(int i=1;i<dessinRadial.positionSommet[1].length;i++)
        {
            // Java's % keeps the sign of the dividend, so a negative step can leave a negative
            // angle; the loop below brings it back into [0, 360).
            dessinRadial.positionSommet[1][i] = (dessinRadial.positionSommet[1][i] + angleRotation) % 360;

            while(dessinRadial.positionSommet[1][i] < 0)
                dessinRadial.positionSommet[1][i] += 360;
        }

        // The order by angle changes after rotating, so the previous/next vertex indices must be
        // recomputed.
        dessinRadial.trouverIndicePrecedentSuivant();
    }

    // Ce type de dessin n'est pas pris en charge
    public void executer(GrapheDessine grapheDessine)
    {

    }

    public double valeurAngleRotation()
    {
        return angleRotation;
    }
}

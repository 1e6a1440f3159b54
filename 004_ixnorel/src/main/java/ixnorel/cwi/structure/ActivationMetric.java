/*
 * Spreads an activation score over a graph's nodes. calculateGlobally seeds each node with 1.0,
 * then runs five rounds that recompute every node from its neighbours' previous values and divide
 * by degree. Afterwards it feeds each node's metric into the graph statistics and prints the
 * minimum and maximum. Each node keeps its own ActivationMetric, fetched through getOrMakeMetric
 * under the shared Name, with separate previous and current holders. An edge takes its source
 * node's value.
 */
package ixnorel.cwi.structure;

import java.util.Iterator;

import ixnorel.cwi.framework.Expression;

/**
 * Activation metric spread over the nodes of a graph.
 *
 */

public class ActivationMetric extends Metric {
  public static final String Name = "Activation Metric";
  /**
   * Number of spreading rounds; each round runs the calculate pass and then the normalise pass
   * over all nodes.
   */
  private static final int nbOfIterations = 5;
  private static final double gamma = 0.8;
  private static final double alpha = 1.5;
  protected MetricValue previousValue;
  
  
  protected MetricValue currentValue;  

  // setter and getters for the various values.
  public MetricValue getPreviousValue() { return previousValue; }
  public MetricValue getCurrentValue() { return currentValue; }
  /**
   * Copies into the existing holder, which the constructors create.
   */
  public void setPreviousValue(MetricValue v) { previousValue.setValue(v); }
  public void setCurrentValue(MetricValue v) { currentValue.setValue(v); }
  
  public ActivationMetric() {
    super(); 
    previousValue = new MetricDouble(); 
    currentValue = new MetricDouble();
  }
  public ActivationMetric(Element element, Graph graph) {
    super(element, graph); 
    previousValue = new MetricDouble(); 
    currentValue = new MetricDouble();
  }
  public Expression setRequirements() {
    return new Expression();
  }
  public String getName() {
    return Name;
  }
  public static String getLabel() {
    return "ActivationMetric";
  }

  protected MetricValue calculateValue() {
    if (element instanceof Node) {
      Iterator neighbors = ((Node)element).getEdges(graph);      
      MetricDouble sumMetric = new MetricDouble(0.0);
      // self edges are not excluded here
      while (neighbors.hasNext()) {
        Edge edge = (Edge)neighbors.next();
        // The neighbour is whichever end is not this node, so edges in either direction count.
        Node node = edge.getTarget();
        if (node == element)
          node = edge.getSource();
        ActivationMetric nodeMetric = 
          (ActivationMetric)node.getOrMakeMetric(Name, graph);
        sumMetric.add(nodeMetric.getPreviousValue());
      }
      // The new value is (1 - gamma) * previous + alpha * the sum of the neighbours' previous
      // values; for example, previous 1.0 with two neighbours at 1.0 gives 0.2 + 3.0 = 3.2.
      currentValue.setValue(previousValue);
      currentValue.multiply((1 - gamma));
      sumMetric.multiply(alpha);
      currentValue.add(sumMetric);
      if (metricValue == null)
        metricValue = new MetricDouble();
      metricValue.setValue(currentValue);      
      return metricValue;
    } else {
      // An edge gets the value of its source node's metric, calculated first if needed.
      metricValue = ((Edge)element).getSource().getOrMakeMetric(getName(), graph).getOrCalculateValue();
      return null;
    }
  }

  public void calculateGlobally() {
    Iterator allNodes = graph.getNodeTraversal().iterator();
    while (allNodes.hasNext()) {
      Node node = (Node)allNodes.next();
      ActivationMetric nodeMetric = 
        (ActivationMetric)node.getOrMakeMetric(getName(), graph);
      // Seeding every node with 1.0 gives the first round a defined previous value for each
      // neighbour.
      nodeMetric.setPreviousValue(new MetricDouble(1.0));
    }
    
    for (int i = 0; i < nbOfIterations; i ++) {
      allNodes = graph.getNodeTraversal().iterator();
      while (allNodes.hasNext()) {
        Node node = (Node)allNodes.next();
        Metric nodeMetric = node.getOrMakeMetric(getName(), graph);
        
        nodeMetric.calculateValue();
      }
      // Normalising starts only after every node has been calculated, so no node reads a value
      // from the same round.
      allNodes = graph.getNodeTraversal().iterator();
      while (allNodes.hasNext()) {
        Node node = (Node)allNodes.next();
        ActivationMetric nodeMetric = 
          (ActivationMetric)node.getOrMakeMetric(getName(), graph);
        MetricValue v = nodeMetric.getCurrentValue();
        double nodeDeg = node.getDegree(graph);
        // Isolated nodes skip the division by zero; with degree 2, the 3.2 above becomes 1.6. The
        // multiply changes the current value in place before it is copied into previous.
        if (nodeDeg != 0)
          v.multiply(1 / nodeDeg);
        nodeMetric.setPreviousValue(v);
      }
    }
    // collect the stats. 
    allNodes = graph.getNodeTraversal().iterator();    
    while (allNodes.hasNext()) {
      Node node = (Node)allNodes.next();
      Metric nodeMetric = 
        node.getOrMakeMetric(getName(), graph);
      graph.updateStatistics(nodeMetric);
    }
    // Min and max come from the statistics filled by the loop above, so that loop must run first.
    GraphStatistics stats = graph.getOrMakeGraphStatistics(getName());
    MetricValue min = stats.getMin();
    MetricValue max = stats.getMax();
    System.out.println();
    System.out.println("Min value " + min);
    System.out.println("Max value " + max);
  }
  private void reportValues() {
    Iterator allNodes = graph.getNodeTraversal().iterator();
    System.out.println();
    while (allNodes.hasNext()) {
      Node node = (Node)allNodes.next();
      ActivationMetric nodeMetric = 
        (ActivationMetric)node.getOrMakeMetric(getName(), graph);
      System.out.println(node.getLabel() + 
                         " previously was " + nodeMetric.getPreviousValue() +
                         " now is " + nodeMetric.getCurrentValue());
    }
    System.out.println();
  }
}

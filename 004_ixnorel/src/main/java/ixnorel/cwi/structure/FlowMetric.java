/*
 * Computes a flow value for each node and edge of a directed acyclic graph: a node with no
 * incoming edges holds 1.0, an edge carries its source node's value divided by the source's
 * out-degree, and any other node sums its incoming edges. Values are either computed lazily, by
 * recursion through getOrMakeMetric and getOrCalculateValue, or pushed forward from the entry
 * nodes by calculateGlobally. The density curves use exponents that setExponents picks from the
 * graph's edge-to-node ratio.
 */
package ixnorel.cwi.structure;

import java.util.Iterator;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.framework.PropertyInfo;

/**
 * Compute a directed weight for each node and edge of the graph.  An edge splits up
 * the weight of its source node among its out edges.  Similarly, a node regroups the weight
 * of its in edges and distributes it among its out edges.
 *
 * Work using lazy evaluation of metrics (nodes and edges weights) that can be initiated on the
 * exit nodes or exit edges.
 *
 * Warning: metrics evaluation is incremental and therefore only pertinent for dag in which modifications
 * are local and do not impact on out degrees and/or flow metrics.
 *
 */
public class FlowMetric extends Metric
{
  public static final String Name = "Flow Metric";

  private double nodeA, nodeB, nodeC, edgeExp, inverseDensityExp;

  public FlowMetric()
  {

  }
  /**
   * A simple constructor for the flow metric.
   * @param _element
   * @param _graph
   */
  public FlowMetric(Element _element, Graph _graph)
  {
    super(_element, _graph);
    setExponents();
  }
  /**
   * setGraph : only if not already set
   * @param _graph
   */
  public void setGraph(Graph _graph)
  {
    if(graph==null)
      graph = _graph;
    // Exponents are recomputed from whichever graph is held, even when the passed graph was
    // ignored.
    setExponents();
  }
  /**
   * setRequirements
   * The Flow metric requires the graph to be directed and acyclic.
   */
  public Expression setRequirements()
  {
    Expression _require=Expression.addRequirement(null,
                                                  "isAcyclic",
                                                  Boolean.TRUE);
    _require=Expression.addRequirement(_require,
                                       "isDirected",
                                       Boolean.TRUE);
    return _require;
  }

  public String getName()
  {
    return Name;
  }

  /**
   * Returns the label of the metric.
   */
  public static String getLabel() {
    return "Flow Metric";
  }


  protected MetricValue calculateValue()
  {
    //Test if element is an Edge or a Node
    if (element instanceof Node)
    {
      // Example: in S→A, S→B, A→N, B→N, S has in-degree 0 and gets 1.0; A, B and all four edges
      // get 0.5; N sums its two incoming edges to 1.0.
      if(((Node)element).getIncomingDegree(graph)==0)
      {
        metricValue=new MetricDouble(1.0);
      }
      else
      {
        MetricDouble value=new MetricDouble(0.0);
        Iterator it = ((Node)element).getIncomingEdges(graph);
        while (it.hasNext())
        {
          Edge edge = (Edge)it.next();
          // Each incoming edge's value asks in turn for its source node's value, so the call walks
          // back toward the entry nodes.
          Metric inFlowMetric=edge.getOrMakeMetric(getName(),graph);
          value.add(inFlowMetric.getOrCalculateValue());
        }
        metricValue=value;
      }
    }
    else
    {
      //Element is an Edge
      Node source = ((Edge)element).getSource();
      double weight=1./source.getOutgoingDegree(graph);
      Metric sourceFlowMetric=source.getOrMakeMetric("Flow Metric",graph);
      MetricValue sourceFlow=sourceFlowMetric.getOrCalculateValue();
      metricValue = new MetricDouble();
      metricValue.setValue(sourceFlow);
      metricValue.multiply(weight);
    }
    return metricValue;
  }

  public void calculateGlobally()
  {
    OrderedSet entries = graph.getEntryNodesSet();
    OrderedSet target = new OrderedSet();
    // Each round takes the current frontier and gives every outgoing edge its share of the node's
    // value. The edges' targets become the next frontier, and sinks add nothing, so in a DAG the
    // set empties. A node reached by paths of different lengths is processed in several rounds.
    while (false==entries.isEmpty())
    {
      target.clear();
      Iterator iterator = entries.iterator();
      while (iterator.hasNext())
      {
        Node node = (Node)iterator.next();
        Metric metric = node.getOrMakeMetric(this.getName(), graph);
        MetricValue metricValue = metric.getOrCalculateValue();

        int nbEdges = node.getOutgoingDegree(graph);
        double factor = ((Double)(metricValue.getValue())).doubleValue() / nbEdges;

        Iterator iterator2 = node.getOutgoingEdges(graph);
        while (iterator2.hasNext())
        {
          Edge edge =  (Edge)iterator2.next();
          // This metric is cast to FlowMetric below and given the share directly instead of
          // computing it.
          Metric metric2 = edge.getOrMakeMetric(this.getName(), graph);

          ((FlowMetric)metric2).assignValue(factor);

          target.add(edge.getTarget());
        }
      }
      entries.clear();
      entries.addAll(target);
    }
  }

  private void assignValue(double _value)
  {
    metricValue = new MetricDouble(_value);
  }

  public double density(double x, Graph graph, PropertyInfo checker)
  {
      return nodeDensity(x,graph,checker);
  }

  protected double nodeDensity(double x, Graph graph, PropertyInfo checker)
  {
    // Below 1 the curve rises toward nodeB; from 1 on it rises toward 1.0. With the lowest-ratio
    // exponents, x = 0.5 gives 0.6 × (1 − e^−0.7) ≈ 0.30, and x = 2 gives 1 − e^−3.8 ≈ 0.98.
    if (x < 1.0)
    {
	return (nodeB * (1.0 - Math.exp(-nodeA * x )));
    }
    else
    {
	return (1.0 - Math.exp(-nodeC * x));
    }
  }

  protected double edgeDensity(double x, Graph graph, PropertyInfo checker)
  {
    return (1.0 - Math.exp(-edgeExp * x ));
  }


  public double inverseDensity(double x, Graph graph, PropertyInfo checker)
  {
      return nodeInverseDensity(x,graph,checker);
  }

  private double nodeInverseDensity(double x, Graph graph, PropertyInfo checker)
  {
    // The first branch inverts the x < 1 piece of nodeDensity, so its threshold is that piece's
    // value at 1, about 0.45 with the lowest-ratio exponents. An input of 1 yields positive
    // infinity.
    x = Math.max(Math.min(x, 1.0), 0.0);
    if(x < nodeB * (1.0 - Math.exp(-nodeA)))
      return (- Math.log((-x + nodeB) / nodeB) / nodeA);
    return (-Math.log(-x + 1.0) / nodeC);
  }

  private double edgeInverseDensity(double x, Graph graph, PropertyInfo checker)
  {
    x = Math.max(Math.min(x, 1.0), 0.0);
    return (- Math.log(-x + 1.0) / edgeExp);
  }


  private void setExponents()
  {
    // Edges per node: for example, 30 edges on 12 nodes gives 2.5 and selects the third band. An
    // empty graph gives NaN or infinity, which falls through to the final band.
    double coDensity = graph.getNumberOfEdges() / ((double)graph.getNumberOfNodes());

    if(coDensity < 1.5)
    {
      nodeA=1.4;
      nodeB=0.6;
      nodeC=1.9;
      edgeExp=2.5;
      inverseDensityExp=2.5;
    }
    else if(coDensity < 2.0)
    {
      nodeA=1.4;
      nodeB=0.6;
      nodeC=1.9;
      edgeExp=2.5;
      inverseDensityExp=2.5;
    }
    else if(coDensity < 3.0)
    {
      nodeA=2.2;
      nodeB=0.7;
      nodeC=1.6;
      edgeExp=3.5;
      inverseDensityExp=3.5;
    }
    else if(coDensity < 4.0)
    {
      nodeA=3.5;
      nodeB=0.8;
      nodeC=2.1;
      edgeExp=8.0;
      inverseDensityExp=8.0;
    }
    else
    {
      nodeA=3.6;
      nodeB=0.9;
      nodeC=2.4;
      edgeExp=11.0;
      inverseDensityExp=11.0;
    }
  }

  public String dependentEntries()
  {
    return "ixnorel.cwi.structure.WeightedFlowMetric";
  }
}

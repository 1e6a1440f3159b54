/*
 * Generates random DAGs with DagAlea, evaluates a chosen metric on every node of each graph, and
 * writes the accumulated results to files. For each graph, collectStats turns per-node metric
 * magnitudes into frequencies and adds them into nodeCumuldist; cumul then rebuilds a cumulative
 * curve sampled at integer points. main parses the command line and runs this
 * generate-collect-cumulate loop nbGraphs times. It finally calls outputStats, which averages over
 * the graphs and empties the maps as it prints.
 */
package ixnorel.cwi.structure;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Statistics about the Flow Metric over random DAGs.
 *
 */
public class FlowStatistics {
  private TreeMap nodeDistribution;
  private TreeMap edgeDistribution;
  /**
   * These hold running sums of frequencies over all graphs so far; nodeDensity and edgeDensity
   * hold the cumulative curves rebuilt from them.
   */
  private TreeMap nodeCumuldist;
  private TreeMap edgeCumuldist;
  private TreeMap nodeDensity;
  private TreeMap edgeDensity;

  private Integer nbGraphs = null;
  private Integer nbVertices = null;

  public DagAlea dagGenerator;

  public FlowStatistics(Integer nbV, Integer nbG)
  {
    nbVertices = nbV;
    nbGraphs = nbG;
    dagGenerator = new DagAlea(nbV);

    nodeDistribution = new TreeMap();
    edgeDistribution = new TreeMap();
    nodeCumuldist = new TreeMap();
    edgeCumuldist = new TreeMap();
    nodeDensity = new TreeMap();
    edgeDensity = new TreeMap();
  }

  /**
   * Choose the type of metric that is to be calculated, over the generated graphs.
   *
   */
  public static void main(String argv[]) throws Exception
  {
    String fileName = null;

    String metricLabel = null;
    Integer totalDegree = null;
    Integer degree = null;
    Integer nbVertices = null;
    Integer nbG = null;
    FlowStatistics stat = null;

    //Process arguments
    //
    if (argv.length>0) {
      // Each flag consumes the following argument as its value; unrecognised arguments are
      // skipped.
      for (int i=0;i<argv.length;i++)
      {
        String arg = argv[i];
        if (arg.compareTo("-v")==0)
        {
          i++;
          try{
            nbVertices=new Integer(argv[i]);
          }catch(NumberFormatException ex){
            ex.printStackTrace(); System.exit(-1);
          }
        }
        else if (arg.compareTo("-g")==0)
        {
          i++;
          try{
            nbG=new Integer(argv[i]);
          }catch(NumberFormatException ex){
            ex.printStackTrace(); System.exit(-1);
          }
        }
        else if (arg.compareTo("-m")==0)
        {
          i++;
          metricLabel=argv[i];
          System.out.println("Collecting data on metric "+metricLabel);
        }
        else if (arg.compareTo("-file")==0)
        {
          i++;
          fileName=argv[i];
          System.out.println("Using base file name: "+fileName);
        }
        else if(arg.compareTo("-Tdeg")==0)
        {
          i++;
          try{
            totalDegree=new Integer(argv[i]);
            System.out.println("Total degree not exceeding "+totalDegree);
          }catch(NumberFormatException ex){
            ex.printStackTrace(); System.exit(-1);
          }
        }
        else if(arg.compareTo("-deg")==0)
        {
          i++;
          try{
            degree=new Integer(argv[i]);
            System.out.println("Node degree not exceeding "+degree);
          }catch(NumberFormatException ex){
            ex.printStackTrace(); System.exit(-1);
          }
        }
      }
    }

    // -v and -g must be given, since nbVertices and nbGraphs are unboxed below.
    stat = new FlowStatistics(nbVertices, nbG);

    // A total-degree bound takes precedence when both -Tdeg and -deg are given.
    if (totalDegree != null) {
      stat.dagGenerator.setUpperBound(totalDegree.intValue());
      stat.dagGenerator.setConstraint(1); // 1 or 2, for total degree or local
                                          // degree respectively
    } else if (degree != null) {
      stat.dagGenerator.setUpperBound(degree.intValue());
      stat.dagGenerator.setConstraint(2);
    }

    int nbV = stat.nbVertices;
    // Markov steps per graph grow with the square of the vertex count: 10 vertices give 400 steps.
    int nbSteps=4*nbV*nbV;
    for(int i=0;i<stat.nbGraphs.intValue();i++) {

      System.out.println("Generating "+i+"th graph");
      stat.dagGenerator.Markov(nbSteps,nbV);
      stat.collectStats(metricLabel, stat.dagGenerator.theDag);
      stat.cumul();

    }

    if (fileName == null) {
      fileName = metricLabel;
    }

    // Example: label X with -v 10 -Tdeg 5 gives the base name X_10_Tdeg_5.
    fileName = fileName+"_"+stat.nbVertices;
    if (totalDegree != null) {
      fileName = fileName+"_Tdeg_"+totalDegree;
    } else if (degree != null) {
      fileName = fileName+"_Ndeg_"+degree;
    }

    stat.outputStats(fileName);
  }

  /**
   * Calculate distribution value for a given metric in a given graph
   */
  private void collectStats(String metricLabel, Graph graph)
  {
    //Nodes
    //
    Iterator itNode = dagGenerator.theDag.getNodeTraversal().iterator();
    // The metric is read from the generator's current graph; each node's magnitude becomes a key,
    // and equal magnitudes are counted together.
    while(itNode.hasNext()) {
      Node node = (Node)itNode.next();
      Metric flowMetric = node.getOrMakeMetric(metricLabel,dagGenerator.theDag);
      MetricValue mval=flowMetric.getOrCalculateValue();

      Double flowDegree=new Double(mval.magnitude());

      if(nodeDistribution.containsKey(flowDegree))
        nodeDistribution.put(flowDegree, new Integer(((Integer)nodeDistribution.get(flowDegree)).intValue()+1));
      else
        nodeDistribution.put(flowDegree, new Integer(1));
    }

    double nbV=(nbVertices.intValue());
    Iterator it = nodeDistribution.keySet().iterator();

    while(it.hasNext()) {
      Double key = (Double)it.next();

      // Dividing by the vertex count makes one graph's frequencies sum to 1 when it has nbVertices
      // nodes: for example, 3 of 10 nodes at 0.5 give 0.3.
      double frequency = (((Integer)nodeDistribution.get(key)).intValue())/nbV;
      nodeDistribution.put(key, new Double(frequency));
    }

    add( nodeCumuldist,nodeDistribution);
    nodeDistribution.clear();
  }

  /**
   * Merges added into distribution key by key, summing frequencies for shared keys and copying new
   * ones.
   */
  private void add(TreeMap distribution,TreeMap added)
  {
    Iterator it=added.keySet().iterator();
    while(it.hasNext())
    {
      Double nb=(Double)it.next();
      if(distribution.containsKey(nb))
      {
        double inc=((Double)distribution.get(nb)).doubleValue() +
                   ((Double)added.get(nb)).doubleValue();
        distribution.put(nb,new Double(inc));
      }else
        distribution.put(nb,added.get(nb));
    }
  }

  public void outputStats(String name) throws Exception
  {
    // Paths are relative, so Distribution and Densities directories must exist in the working
    // directory or FileOutputStream throws.
    outputStats("Distribution/"+name+".node", nodeCumuldist);
    outputStats("Densities/"  +name+".ncml", nodeDensity);
    outputStats("Distribution/"+name+".edge", edgeCumuldist);
    outputStats("Densities/" +name+".ecml", edgeDensity);
  }

  protected void outputStats(String name, TreeMap distribution) throws Exception
  {
    PrintStream stream = new PrintStream(new FileOutputStream(name), true);
    stream.println("Data := [");

    Double value;
    Double frequency;

    // Printing the first key and then removing it walks the map in ascending order and leaves it
    // empty, so each map can be written only once. Frequencies are averaged over the number of
    // graphs.
    while(distribution.size()>0)
    {
      value = (Double)(distribution.firstKey());
      frequency = (Double)(distribution.get(value));
      stream.println( "  [" + value.toString() + ", " + frequency.doubleValue()/nbGraphs.intValue()+ "]," );
      distribution.remove(value);
    }
    stream.println("];");
    stream.close();
  }

  public void cumul()
  {
        cumul(nodeCumuldist, nodeDensity);
        cumul(edgeCumuldist,edgeDensity);
  }

  /**
   * Samples the cumulative distribution at the integers 0, 1, 2, and so on: each point gets the
   * summed frequency of all keys not above it, and a final point past the largest key holds the
   * total. Example: {0.5: 0.25, 1.0: 0.5, 2.5: 0.25} yields 0→0, 1→0.75, 2→0.75, 3→1.0. Because
   * this is recomputed after every graph, existing points are overwritten with the latest sums.
   */
  protected void cumul(TreeMap distribution, TreeMap density)
  {
    double step=1;
    double current=0;
    double pctg=0;

    Iterator it=distribution.keySet().iterator();

    while(it.hasNext())
    {
      Double number=(Double)it.next();
      while(current<number.doubleValue())
      {
        density.put(new Double(current),new Double(pctg));
        current+=step;
      }
      pctg+=((Double)distribution.get(number));
    }
    density.put(new Double(current),new Double(pctg));
  }
}

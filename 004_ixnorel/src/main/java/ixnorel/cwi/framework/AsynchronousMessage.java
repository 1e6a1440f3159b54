package ixnorel.cwi.framework;

/**
 * An asynchronous message: the sending module is not informed 
 * of any results and does not expect them.
 *
 */
public abstract class AsynchronousMessage extends IxnorelMessage
{

  /**
   * Constructs a message from the given source without carried data.
   */
  public AsynchronousMessage(Object sourceModule)
  {
    super(sourceModule);
  }

  public AsynchronousMessage(Object sourceModule, Object data)
  {
    super(sourceModule, data);
  }
  
  public String toString()
  {
    // getClass() gives the concrete subclass, printed with the "class " prefix that Class.toString
    // adds.
    String result = "Asynchronous message of type: "+getClass().toString();
    result += " with source: "+source.toString();
    // Only data is checked for null; source is dereferenced directly.
    if (data == null){result += " no data carried.";}
    else {result += ", carried data: "+data.toString();}
    return result;
  }
}

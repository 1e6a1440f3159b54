package ixnorel.cwi.framework;

import java.util.ArrayList;

/**
 * Requirements on properties: an AND of terms "name equals value". The empty
 * expression holds for any properties.
 */
public class Expression implements BooleanExpression {

	private static final BooleanOperator AND = new AndOp();

	private ArrayList names = new ArrayList();
	private ArrayList values = new ArrayList();

	public Expression() {
	}

	/** Adds the term "name equals value" to expression, or to a new one when it is null. */
	public static Expression addRequirement(Expression expression, String name, Object value) {
		if (expression == null)
			expression = new Expression();
		expression.names.add(name);
		expression.values.add(value);
		return expression;
	}

	public boolean eval(Properties curProps) {
		boolean result = true;
		for (int i = 0; i < names.size(); i++)
			result = AND.apply(result, values.get(i).equals(curProps.getProperty(names.get(i))));
		return result;
	}

	public String toString() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < names.size(); i++)
			s.append(i > 0 ? " " + AND + " " : "").append(names.get(i)).append(" = ").append(values.get(i));
		return s.toString();
	}
}

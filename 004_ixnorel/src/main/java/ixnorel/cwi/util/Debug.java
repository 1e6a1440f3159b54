package ixnorel.cwi.util;

/**
 * A named log. A message is printed on System.err when its level is at most the
 * level given by the system property "ixnorel.debug" (0 by default: errors only).
 */
public class Debug {

	private static final int s_level = Integer.getInteger("ixnorel.debug", 0).intValue();

	private String name;

	public Debug(String name) {
		this.name = name;
	}

	public void log(int level, String message) {
		if (level <= s_level)
			System.err.println(name + ": " + message);
	}

	public void log(int level, String method, String message) {
		log(level, method + " " + message);
	}

	public void log(int level, Throwable t) {
		log(level, t.toString());
	}
}

/*
 * Validates typed field texts as floats, giving up at the first one that fails to parse.
 */
package ru.pritero.gibka;

/** The check that the calculator screens share on their typed sides. */
final class Numbers {

	/** Whether every text reads as a number: an empty field or a lone point does not. */
	static boolean all(String... texts) {
		for (String text : texts) {
			try {
				// A null text throws NullPointerException, which this catch does not take, and
				// "NaN" or "Infinity" parse and pass.
				Float.parseFloat(text);
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}
}

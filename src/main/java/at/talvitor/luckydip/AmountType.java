/*
 * Lists the two ways a lucky-dip item's stack size can be chosen.
 */
package at.talvitor.luckydip;

public enum AmountType {
	RANDOM,
	FIX;
}

/*
 * Draws values in random order without repeats, like a partial Fisher-Yates shuffle, reordering
 * the caller's array in place and restarting once one value is left.
 */
package unnamed;

import java.util.Random;

public class ShuffleDrawer
{
	private Random random;
	private int[] numbers;
	private int remaining; //  numbers[0,remaining]

	public ShuffleDrawer(int[] numbers)
	{
		super();
		this.numbers = numbers;
		this.remaining = numbers.length - 1;
		random = new Random();
	}

	public int drawNext()
	{
		// With three values, two draws swap a random pick to the end; the third returns numbers[0]
		// and resets.
		if (remaining == 0)
		{
			remaining = numbers.length - 1;
			return numbers[0];
		}
		int nextIndex = random.nextInt(remaining);
		numbers[nextIndex] ^= numbers[remaining];
		numbers[remaining] ^= numbers[nextIndex];
		numbers[nextIndex] ^= numbers[remaining];
		remaining--;
		return numbers[remaining + 1];
	}

}

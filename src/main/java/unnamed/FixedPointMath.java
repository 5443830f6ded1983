/*
 * Integer arithmetic on 16.16 fixed-point values, where the low 16 bits hold the fraction. toFixed
 * and getIntPart convert by shifting. multiply and divide widen to long so the intermediate value
 * does not overflow. sine and cosine fold the input into a first range and then evaluate a short
 * polynomial.
 */
package unnamed;

/*
 * Utility class used to perform math operations using fixed-point integer
 * arithmetic.
 */
public final class FixedPointMath {
	private static final int ANGLE_SCALE = divide(205887, 11796480);

	private static final int[] LOG_STEPS = new int[] {
		26573, 14624, 7719, 3973, 2017, 1016,
		510, 256, 128, 64, 32, 16,
		8, 4, 2, 1, 0, 0, 0
	};

	private static final int[] LN2_MULTIPLES = new int[] {
		0, 45426, 90852, 136278, 181704,
		227130, 272557, 317983, 363409, 408835,
		454261, 499687, 545113, 590539, 635965,
		681391, 726817};

	public static int getIntPart(int n) {
		return( n >> 16 );
	}

	public static int toFixed(int n) {
		return (n << 16);
	}

	/**
	 * Example: 1.5 is 98304 and 2.0 is 131072; their long product shifted right 16 gives 196608,
	 * which is 3.0.
	 */
	public static int multiply(int n, int m) {
		long r = ( (long)n * (long)m );
		return (int)( r >> 16 );
	}

	/**
	 * Shifting the numerator up 32 and the quotient down 16 is a net 16-bit shift that keeps the
	 * fraction: 65536 / 131072 gives 32768, which is 0.5.
	 */
	public static int divide(int numerator, int denominator) {
		long r = ( (long)numerator << 32 ) / (long)denominator;
		return (int)( r >> 16 );
	}

	public static int scaleByAngle(int angle) {
		return multiply( angle, ANGLE_SCALE );
	}

	public static int sine(int n) {
		int sign = 1, temp = 0;

		// Inputs above 102943 are reflected back into the range the polynomial covers, and inputs
		// above 205887 also flip the sign.
		if( n > 102943 && n <= 205887 ) {
			 n = 205887 - n;
		} else if( n > 205887 && n <= 308830 ) {
			n = n - 205887;
			sign = -1;
		} else if( n > 308830 ) {
			n = 411774 - n;
			sign = -1;
		}

		int square = multiply( n, n );
		temp = multiply( 498, square );
		temp = temp - 10882;
		temp = multiply( temp, square );
		temp = temp + 65536;
		temp = multiply( temp, n );

		return( sign * temp );
	}

	public static int cosine(int n) {
		int sign = 1, temp = 0;

		if( n > 102943 && n <= 205887 ) {
			 n = 205887 - n;
			 sign = -1;
		} else if( n > 102943 && n <= 308830 ) {
			 n = n - 205887;
			 sign = -1;
		} else if( n > 308830 ) {
			 n = 411774 - n;
		}

		// At n of 0 the square is 0, so the result is 65536, which is 1.0.
		int square = multiply( n, n );
		temp = multiply( 2328, square );
		temp = temp - 32551;
		temp = multiply( temp, square );
		temp = temp + 65536;

		return( sign * temp );
	}
}

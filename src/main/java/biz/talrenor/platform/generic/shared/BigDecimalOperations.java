/*
 * Does arithmetic on nullable Double values through BigDecimal. BigDecimal.valueOf takes each
 * double's shortest decimal text, so sum(0.1, 0.2) gives 0.3 and not 0.30000000000000004. Each
 * operation starts from value1, or 0 when it is null, applies the others in order and skips any
 * null argument. ponderateAverage and the format overloads are built on multiply, sum and divide.
 */
package biz.talrenor.platform.generic.shared;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalOperations {
	public static double sum(Double value1, Double... values) {
		BigDecimal bd = BigDecimal.valueOf(value1 != null ? value1 : 0);
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				bd = bd.add(BigDecimal.valueOf(values[i]));
			}
		}
		return bd.doubleValue();
	}

	public static double subtract(Double value1, Double... values) {
		BigDecimal bd = BigDecimal.valueOf(value1 != null ? value1 : 0);
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				bd = bd.subtract(BigDecimal.valueOf(values[i]));
			}
		}
		return bd.doubleValue();
	}

	public static double multiply(Double value1, Double... values) {
		BigDecimal bd = BigDecimal.valueOf(value1 != null && value1 != 0 ? value1 : 0);
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				bd = bd.multiply(BigDecimal.valueOf(values[i]));
			}
		}
		return bd.doubleValue();
	}

	/**
	 * Each divisor is applied in turn at the given scale with RoundingMode.DOWN, which cuts toward
	 * zero. For example, divide(2, 10.0, 3.0) gives 3.33. A zero divisor throws
	 * ArithmeticException.
	 */
	public static double divide(int decimals, Double value1, Double... values) {
		BigDecimal bd = BigDecimal.valueOf(value1 != null ? value1 : 0);
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				bd = bd.divide(BigDecimal.valueOf(values[i]), decimals, RoundingMode.DOWN);
			}
		}
		return bd.doubleValue();
	}
	
	/**
	 * Computes (value1*coef1 + value2*coef2) / (coef1 + coef2) and truncates the result. For
	 * example, values 4 and 7 with coefficients 1 and 2 give 18 / 3 = 6.0. Coefficients that add
	 * up to 0 make divide throw.
	 */
	public static double ponderateAverage(int decimals, double value1, double coef1, double value2, double coef2) {
		double producted1 = multiply(value1, coef1); 
		double producted2 = multiply(value2, coef2);
		double coefSum = sum(coef1, coef2);
		double weightedSum = sum(producted1, producted2);
		double result = divide(decimals, weightedSum, coefSum);
		return result;
	}

	/**
	 * Dividing by 1 at the given scale truncates, so format(2, 2.679) gives 2.67.
	 */
	public static double format(int decimals, double value) {
		return divide(decimals, value, 1d);
	}

	public static double format(int decimals, double value, boolean roundDown) {
		if (roundDown) {
			return divide(decimals, value, 1d);
		} else {
			// HALF_UP rounding instead, so 2.679 at two decimals becomes 2.68.
			BigDecimal bd = BigDecimal.valueOf(value);
			bd = bd.divide(BigDecimal.valueOf(1d), decimals, RoundingMode.HALF_UP);
			return bd.doubleValue();
		}
	}

	public static double format(int decimals, String value) {
		// new BigDecimal throws NumberFormatException on text it cannot parse.
		double v = new BigDecimal(value).doubleValue();
		return format(decimals, v);
	}
}

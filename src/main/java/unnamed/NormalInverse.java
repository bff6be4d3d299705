/*
 * Computes an approximate quantile of the standard normal distribution from a probability, using
 * rational functions with separate coefficient sets for the centre and the tails.
 * inverseNormalScaled shifts and stretches that quantile to any mean and deviation.
 */
package unnamed;

/**
 * 标准正态分布累积分布函数的反函数（有理函数近似）
 */
public class NormalInverse {
    
	private static double aCoeffs[] = new double[] {-3.969683028665376e+01,
      2.209460984245205e+02,
      -2.759285104469687e+02,
      1.383577518672690e+02,
      -3.066479806614716e+01,
      2.506628277459239e+00};

	private static double bCoeffs[] = new double[] {-5.447609879822406e+01,
        1.615858368580409e+02,
        -1.556989798598866e+02,
        6.680131188771972e+01,
        -1.328068155288572e+01};

	private static double cCoeffs[] = new double[] {-7.784894002430293e-03,
        -3.223964580411365e-01,
        -2.400758277161838e+00,
        -2.549732539343734e+00,
        4.374664141464968e+00,
        2.938163982698783e+00};

	private static double dCoeffs[] = new double[] {7.784695709041462e-03,
        3.224671290700398e-01,
        2.445134137142996e+00,
        3.754408661907416e+00};

	private static double pLow = 0.02425;
	private static double pHigh = 0.97575;

	public double inverseNormalCdf( double p) throws Exception {
		double q;
		double r;
		double x;
		
		// p must lie strictly between 0 and 1, where the logarithms below stay finite.
		if ( p <= 0.0 || p >= 1.0 )
	    {
	        throw new Exception("Exceed range!");
	    }

	    // Below pLow, the lower tail uses the c/d functions of q = sqrt(-2 ln p). The upper tail
	    // mirrors this with 1 - p and a sign flip, since pHigh equals 1 - pLow.
	    if ( p < pLow)
	    {
	        q = Math.sqrt(-2.0*Math.log(p));
	        x = (((((cCoeffs[0]*q+cCoeffs[1])*q+cCoeffs[2])*q+cCoeffs[3])*q+cCoeffs[4])*q+cCoeffs[5])/
	                   ((((dCoeffs[0]*q+dCoeffs[1])*q+dCoeffs[2])*q+dCoeffs[3])*q+1);
	    }
	    else if (p >pHigh)
	    {
	        q = Math.sqrt(-2.0*Math.log(1-p));
	        x = -(((((cCoeffs[0]*q+cCoeffs[1])*q+cCoeffs[2])*q+cCoeffs[3])*q+cCoeffs[4])*q+cCoeffs[5])/
	                    ((((dCoeffs[0]*q+dCoeffs[1])*q+dCoeffs[2])*q+dCoeffs[3])*q+1);
	    }
	    else
	    {
	        // The central band uses the a/b functions in r = (p - 0.5)²; p = 0.5 gives q = 0 and
	        // therefore x = 0.
	        q= p-0.5;
	        r=q*q;
	        x=(((((aCoeffs[0]*r+aCoeffs[1])*r+aCoeffs[2])*r+aCoeffs[3])*r+aCoeffs[4])*r+aCoeffs[5])*q/
	                    (((((bCoeffs[0]*r+bCoeffs[1])*r+bCoeffs[2])*r+bCoeffs[3])*r+bCoeffs[4])*r+1);
	    }
	    return x;

	}

	/**
	 * p = 0.5 returns mu exactly, and p below 0.5 gives results below mu.
	 */
	public double inverseNormalScaled(double p, double mu, double sig) throws Exception{
		return (inverseNormalCdf(p) * sig + mu) ;
	}
}

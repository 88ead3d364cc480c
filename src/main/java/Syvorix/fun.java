/*
 * Static reductions over arrays: maximum, minimum, their indices and sums, with double, Double and
 * int overloads. Overloads taking mm scan only the first mm elements, and an mm larger than the
 * array throws ArrayIndexOutOfBoundsException; the others scan the whole array.
 */
package Syvorix;

@SuppressWarnings("IncompatibleEquals")
    public class fun{
        public static double max(double[] flag){
            int mm=flag.length;
            // -Double.MAX_VALUE is the most negative finite double, so an empty array returns it;
            // NaN elements fail every comparison and are skipped.
            double maxn=-Double.MAX_VALUE;
            for (int i=0;i<mm;i++){
                if(maxn<flag[i])
                    maxn=flag[i];
            }
            return maxn;
            
        }
         /**
          * Each element is unboxed for the comparison, so a null entry throws
          * NullPointerException.
          */
         public static double max(Double[] flag,int mm){
            double maxn=-Double.MAX_VALUE;
            for (int i=0;i<mm;i++){
                if(maxn<flag[i])
                    maxn=flag[i];
            }
            return maxn;
            
        }
        /**
         * The strict comparison keeps the first index on ties, and an empty array returns 0.
         * Example: {2, 5, 5} returns 1.
         */
        public static int maxindex(double[] flag){
            double maxn=-Double.MAX_VALUE;
            int out=0;
            int mm=flag.length;
            for (int i=0;i<mm;i++){
                if(maxn<flag[i]){
                    maxn=flag[i];
                    out=i;
                }
            }
            return out;
        }
        public static int maxindex(int[] flag,int mm){
            // The running maximum is a double starting at -Integer.MAX_VALUE, so an element equal
            // to Integer.MIN_VALUE never replaces it; if every element is that value, 0 is
            // returned.
            double maxn=-Integer.MAX_VALUE;
            int out=0;
            for (int i=0;i<mm;i++){
                if(maxn<flag[i]){
                    maxn=flag[i];
                    out=i;
                }
            }
            return out;
        }
        public static int minindex(int[] flag,int mm){
            // As in maxindex, ties keep the first index and an mm of 0 returns 0.
            double minn=Integer.MAX_VALUE;
            int out=0;
            for (int i=0;i<mm;i++){
                if(minn>flag[i]){
                    minn=flag[i];
                    out=i;
                }
            }
            return out;
        }
        public static int minindex(double[] flag,int mm){
            double minn=Double.MAX_VALUE;
            int out=0;
            for (int i=0;i<mm;i++){
                if(minn>flag[i]){
                    minn=flag[i];
                    out=i;
                }
            }
            return out;
        }
        public static int max(int[] flag,int mm){
            // With an mm of 0 this returns -Integer.MAX_VALUE, one above Integer.MIN_VALUE.
            int maxn=-Integer.MAX_VALUE;
            for (int i=0;i<mm;i++){
                if(maxn<flag[i])
                    maxn=flag[i];
            }
            return maxn;
           
        }
        public static int min(int[] flag,int mm){
            int minn=Integer.MAX_VALUE;
            for (int i=0;i<mm;i++){
                if(minn>flag[i])
                    minn=flag[i];
            }
            return minn;
           
        }
         public static double min(double[] flag,int mm){
            double minn=Double.MAX_VALUE;
            for (int i=0;i<mm;i++){
                if(minn>flag[i])
                    minn=flag[i];
            }
            return minn;
           
        }
          public static double min(Double[] flag,int mm){
            double minn=Double.MAX_VALUE;
            for (int i=0;i<mm;i++){
                if(minn>flag[i])
                    minn=flag[i];
            }
            return minn;
           
        }
        /**
         * The total is an int, so a sum beyond Integer.MAX_VALUE wraps around; assignsub divides
         * this sum by the length to get a read's mean count.
         */
        public static int sum(int[] flag){
            int mm = flag.length;
            int sum = 0;
            for (int i = 0; i < mm; i++) {
                sum += flag[i]; 
            }
            return sum;
        }
        public static double sum(double[] flag){
            int mm = flag.length;
            double sum = 0;
            for (int i = 0; i < mm; i++) {
                sum = sum+flag[i]; 
            }
            return sum;
        }
        public static double sum(Double[] flag){
            int mm = flag.length;
            double sum = 0;
            for (int i = 0; i < mm; i++) {
                sum = sum+flag[i]; 
            }
            return sum;
        }
    }

package com.commit451.inkpageindicator;

public final class R {
   public static final class attr {
      public static final int animationDuration = 2130772520;
      public static final int currentPageIndicatorColor = 2130772522;
      public static final int dotDiameter = 2130772518;
      public static final int dotGap = 2130772519;
      public static final int pageIndicatorColor = 2130772521;
   }

   public static final class styleable {
      public static final int[] InkPageIndicator = new int[]{2130772518, 2130772519, 2130772520, 2130772521, 2130772522};
      public static final int InkPageIndicator_animationDuration = 2;
      public static final int InkPageIndicator_currentPageIndicatorColor = 4;
      public static final int InkPageIndicator_dotDiameter = 0;
      public static final int InkPageIndicator_dotGap = 1;
      public static final int InkPageIndicator_pageIndicatorColor = 3;
   }
}

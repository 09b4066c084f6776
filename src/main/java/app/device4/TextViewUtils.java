package app.device4;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextViewUtils {
   /**
    * A null text makes toString throw, so the view must always hold text.
    */
   public static final String getTextString(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      return view.getText().toString();
   }

   // The key screens read their fields under this name; same text as getTextString.
   public static final String getText(TextView view) {
      return getTextString(view);
   }
}

package app.device4;

import android.widget.TextView;

import app.checks.NullChecks;

public abstract class TextViewUtils {
   /**
    * A null text makes toString throw, so the view must always hold text.
    */
   public static final String getTextString(TextView view) {
      NullChecks.checkNotNullParameter("<this>", view);
      return view.getText().toString();
   }
}

// Stand-in for the AndroidX AppCompat library, which is not served as a jar here:
// a plain Activity, since the app uses no AppCompat-only member.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity { }

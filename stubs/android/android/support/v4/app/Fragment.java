// Stands in for the Android support library's Fragment (not served by the registry): AndPermission
// 2.0.0-rc4, the version whose API the app calls, names it in an overload that the app never uses.
package android.support.v4.app;

public class Fragment {
}

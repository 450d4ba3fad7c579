/*
 * A single-method callback that takes a view and an insets snapshot and returns an insets
 * snapshot.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}

/*
 * Tracks which edges differ between the upper and lower bounds of each animated holder whose type
 * mask intersects 0x207. On every progress step it combines those edges for the running holders.
 * When the bottom edge moves, it makes each owner item's changers visible, scales them and applies
 * the bottom fraction. onPrepare and onEnd keep a pending count on every owner item, so onPrepare
 * must come before the matching onEnd for finish to fire.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Records which bounds change for each running animation and forwards the progress to the
 * owner's items, making them visible when the bottom bound changes.
 */
public final class VisibilityTransitionListener extends TransitionListenerBase {

    public final ItemsOwner owner;
    public final HashMap<ViewHolderState, Integer> changeFlags = new HashMap<>();

    public VisibilityTransitionListener(ItemsOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final StartValues onStart(ViewHolderState holder, StartValues startValues) {
        if ((holder.view.typeMask() & 0x207) != 0) {
            int flags = 0;
            final Bounds upper = startValues.upper;
            final Bounds lower = startValues.lower;
            // Edge bits are 0x1 left, 0x2 top, 0x4 right and 0x8 bottom; equal bounds record 0 and
            // later contribute nothing.
            if (upper.left != lower.left) flags |= 0x1;
            if (upper.top != lower.top) flags |= 0x2;
            if (upper.right != lower.right) flags |= 0x4;
            if (upper.bottom != lower.bottom) flags |= 0x8;
            changeFlags.put(holder, flags);
        }
        return startValues;
    }

    @Override
    public final ValuesState onProgress(ValuesState values, List<ViewHolderState> endingHolders) {
        final ArrayList<TransitionHolder> holders = owner.items;
        // Edges that no running holder changes keep the value 1. Holders are walked from the end,
        // so when several change one edge the lowest-indexed holder writes last and its fraction
        // wins: bottoms of 0.3 at index 0 and 0.6 at index 1 give 0.3.
        final RectF rect = new RectF(1, 1, 1, 1);
        int changedEdges = 0;
        for (int holderIndex = endingHolders.size() - 1; holderIndex >= 0; holderIndex--) {
            final ViewHolderState holder = endingHolders.get(holderIndex);
            final Integer flags = this.changeFlags.get(holder);
            if (flags != null) {
                changedEdges |= flags;
                final float fraction = holder.view.fraction();
                if ((flags & 0x1) != 0) {
                    rect.left = fraction;
                }
                if ((flags & 0x2) != 0) {
                    rect.top = fraction;
                }
                if ((flags & 0x4) != 0) {
                    rect.right = fraction;
                }
                if ((flags & 0x8) != 0) {
                    rect.bottom = fraction;
                }
            }
        }

        final Bounds endSize = Bounds.combine(values.impl.insets(519), values.impl.insets(64));
        for (int holderIndex = holders.size() - 1; holderIndex >= 0; holderIndex--) {
            final TransitionHolder holder = holders.get(holderIndex);
            final Bounds size = holder.bounds;
            final ArrayList<Changer> changers = holder.changers;
            for (int changerIndex = changers.size() - 1; changerIndex >= 0; changerIndex--) {
                final Changer changer = changers.get(changerIndex);
                // getClass() only forces a NullPointerException on a null changer before its
                // fields are read.
                changer.getClass();
                if ((changedEdges & 0x8) != 0) {
                    final TransitionState state = changer.state;
                    if (!state.visible) {
                        state.visible = true;
                        final ViewHandle view = state.handle;
                        if (view != null) {
                            final View v = (View) view.target;
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                    // The positive-bottom check avoids dividing by zero; an end bottom of 300 over
                    // an item bottom of 600 scales by 0.5.
                    if (size.bottom > 0) {
                        changer.applyScale((float) endSize.bottom / size.bottom);
                    }
                    changer.applyFraction(rect.bottom);
                }
            }
        }
        return values;
    }

    @Override public final void onEnd(ViewHolderState holder) {
        final ArrayList<TransitionHolder> holders = owner.items;
        if ((holder.view.typeMask() & 0x207) != 0) {
            changeFlags.remove(holder);
            for (int holderIndex = holders.size() - 1; holderIndex >= 0; holderIndex--) {
                final TransitionHolder h = holders.get(holderIndex);
                // Only a positive count is decremented, so it never goes below zero, and finish
                // runs only on the step from 1 to 0: pending 2 becomes 1 with no finish, and 1
                // becomes 0 and finishes.
                final boolean wasPending = h.pending > 0;
                final int p = wasPending ? --h.pending : h.pending;
                if (wasPending && p == 0) h.finish();
            }
        }
    }

    @Override public final void onPrepare(ViewHolderState holder) {
        final ArrayList<TransitionHolder> holders = owner.items;
        if ((holder.view.typeMask() & 0x207) != 0) {
            for (int holderIndex = holders.size() - 1; holderIndex >= 0; holderIndex--) {
                holders.get(holderIndex).pending++;
            }
        }
    }

}

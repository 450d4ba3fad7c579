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
            final Bounds b1 = startValues.upper;
            final Bounds b2 = startValues.lower;
            if (b1.left != b2.left) flags |= 0x1;
            if (b1.top != b2.top) flags |= 0x2;
            if (b1.right != b2.right) flags |= 0x4;
            if (b1.bottom != b2.bottom) flags |= 0x8;
            changeFlags.put(holder, flags);
        }
        return startValues;
    }

    @Override
    public final ValuesState onProgress(ValuesState values, List<ViewHolderState> endingHolders) {
        final ArrayList<TransitionHolder> holders = owner.items;
        final RectF rect = new RectF(1, 1, 1, 1);
        int changeFlags = 0;
        for (int holderIndex = endingHolders.size() - 1; holderIndex >= 0; holderIndex--) {
            final ViewHolderState holder = endingHolders.get(holderIndex);
            final Integer flags = this.changeFlags.get(holder);
            if (flags != null) {
                changeFlags |= flags;
                final float alpha = holder.view.fraction();
                if ((flags & 0x1) != 0) {
                    rect.left = alpha;
                }
                if ((flags & 0x2) != 0) {
                    rect.top = alpha;
                }
                if ((flags & 0x4) != 0) {
                    rect.right = alpha;
                }
                if ((flags & 0x8) != 0) {
                    rect.bottom = alpha;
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
                changer.getClass();
                if ((changeFlags & 0x8) != 0) {
                    final TransitionState state = changer.state;
                    if (!state.visible) {
                        state.visible = true;
                        final ViewHandle view = state.handle;
                        if (view != null) {
                            final View v = (View) view.target;
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                    int w;
                    if ((w = size.bottom) > 0) {
                        changer.applyScale((float) endSize.bottom / w);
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

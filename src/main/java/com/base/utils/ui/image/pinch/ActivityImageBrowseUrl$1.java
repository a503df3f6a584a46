/*
 * Reacts to ViewPager page changes for an ActivityImageBrowseUrl. A selected page's index is
 * handed to the static access$002, and then notifyDataSetChanged is called on the object that
 * access$100 returns for the outer activity. Each callback checks $change first and, if it is set,
 * sends the boxed arguments to reloaded code instead of running its own body. The two scroll
 * callbacks do nothing locally. access$super, backed by the super$ helpers, exposes this
 * instance's Object methods to reloaded code.
 */
package com.base.utils.ui.image.pinch;

import android.support.v4.view.ViewPager;

import com.android.tools.ir.runtime.IncrementalChange;
import com.android.tools.ir.runtime.InstantReloadException;

public class ActivityImageBrowseUrl$1 implements ViewPager.OnPageChangeListener {

    // Instant Run hook; when set, calls are redirected to the reloaded code
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 1596310631958332279L;

    /**
     * The activity passed to the constructor, never reassigned, and used only by onPageSelected.
     */
    public final ActivityImageBrowseUrl this$0;

    public ActivityImageBrowseUrl$1(ActivityImageBrowseUrl activity)
    {
        this.this$0 = activity;
    }

    public void onPageSelected(int position)
    {
        // Taking one local copy of the volatile hook keeps the check and the dispatch consistent
        // if it is cleared concurrently.
        IncrementalChange change = $change;
        if (change == null) {
            // The index is stored before the refresh call that follows; choosing page 0 passes 0.
            ActivityImageBrowseUrl.access$002(position);
            ActivityImageBrowseUrl.access$100(this.this$0).notifyDataSetChanged();
        } else {
            // The array holds this first, then the position boxed as an Integer, matching the
            // "(I)V" signature string.
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = new Integer(position);
            change._access$dispatch("onPageSelected.(I)V", args);
        }
    }

    public void onPageScrollStateChanged(int state)
    {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = new Integer(state);
            change._access$dispatch("onPageScrollStateChanged.(I)V", args);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        IncrementalChange change = $change;
        // All three scroll values are boxed after this, in parameter order, to match "(IFI)V".
        if (change != null) {
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = new Integer(position);
            args[2] = new Float(positionOffset);
            args[3] = new Integer(positionOffsetPixels);
            change._access$dispatch("onPageScrolled.(IFI)V", args);
        }
    }

    // Lets reloaded code reach the Object methods of this instance
    public static Object access$super(ActivityImageBrowseUrl$1 target, String name, Object... args)
    {
        try {
            // Dispatch goes by name.hashCode() only. Unknown hashes raise InstantReloadException
            // naming this class, and anything a chosen method throws passes through rethrow$
            // unchanged.
            switch (name.hashCode()) {
                case -2128160755:
                    return target.super$toString();
                case -1554832987:
                    target.super$finalize();
                    return null;
                case -1021472056:
                    // The timeout arrives as any Number and is converted with longValue.
                    target.super$wait(((Number) args[0]).longValue());
                    return null;
                case 201261558:
                    return target.super$getClass();
                case 1403628309:
                    return new Integer(target.super$hashCode());
                case 1814730534:
                    return new Boolean(target.super$equals(args[0]));
                case 2025021518:
                    return target.super$clone();
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/base/utils/ui/image/pinch/ActivityImageBrowseUrl$1"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The unchecked cast to T lets any Throwable, checked or not, escape without a throws
        // clause, and no value is ever returned.
        throw (T) thrown;
    }

    private String super$toString()
    {
        return super.toString();
    }

    private void super$finalize() throws Throwable
    {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException
    {
        super.wait(timeout);
    }

    private Class super$getClass()
    {
        return super.getClass();
    }

    private int super$hashCode()
    {
        return super.hashCode();
    }

    private boolean super$equals(Object other)
    {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}

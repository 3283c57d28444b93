/*
 * Base fragment that forwards lifecycle and animation calls to a SupportFragmentDelegate and adds
 * back-stack navigation on top of the FragmentManager. startFragment hides this fragment and adds
 * the new one to the activity delegate's root container, recording a back-stack entry under the
 * tag. pop and popTo undo those entries, and pop finishes the activity when only an emptyRoot
 * placeholder and one page are left. Results travel through the activity's
 * SupportActivityDelegate: startFragmentForResult registers the pair before starting, and the
 * started fragment's setFragmentResult calls the requester's onFragmentResult.
 */
package com.ixrivan.moblie.base.baseapp.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentationMagician;
import android.view.animation.Animation;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;
import com.ixrivan.moblie.base.baseapp.anim.ModifyAnimator;

import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {
    /**
     * The delegate is created along with the fragment, so getSupportDelegate works before
     * onAttach, but mActivity stays null until onAttach runs.
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDelegate.onAttach(context);
        // Cached after the delegate attaches, because pop uses it to finish the activity.
        mActivity = mDelegate.getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDelegate.onDestroyView();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public boolean onBackPress() {
        // Returning false lets the activity delegate go on to its own back handling; a subclass
        // returns true to consume the press.
        return false;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {

    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * fragment 回调方法 这里不处理默认子类来实现
     *
     * @param request    请求码
     * @param result     回调码
     * @param resultData 数据结果 bundle
     */
    @Override
    public void onFragmentResult(int request, int result, Bundle resultData) {
    }

    /**
     * 注册方法。 回调 {@link #onActivityResult(int, int, Intent)}
     *
     * @param requestCode 请求码
     */
    public final void registerActivityForResult(int requestCode) {
        // Stores this fragment under requestCode in the activity delegate, so
        // dispatchActivityResult for that code reaches this fragment's onActivityResult.
        mDelegate.getSupportActivity().getSupportDelegate().registerActivityForResult(this, requestCode);
    }

    /**
     * 注册方法。 注册到父亲
     *
     * @param targetFragment 目标fragment
     * @param requestCode    请求码
     */
    final void regsiterFragmentForResult(SupportFragment targetFragment, int requestCode) {
        // This fragment is the requester, and targetFragment is the one that will later call
        // setFragmentResult.
        getSupportDelegate().getSupportActivity().getSupportDelegate().regsiterFragmentForResult(targetFragment, this, requestCode);
    }

    /**
     * 回传方法 直接回调请求fragment的onFragmentResult方法
     *
     * @param resultCode 返回码
     * @param bundle     返回数据bundle
     */
    public final void setFragmentResult(int resultCode, Bundle bundle) {
        // Delivers to the newest registration whose target is this fragment; if there is none,
        // nothing happens. The method does not pop this fragment.
        getSupportDelegate().getSupportActivity().getSupportDelegate().dispatchFragmentResult(this, resultCode, bundle);
    }

    public void startFragment(Fragment startFragment) {
        // Uses the class's fully qualified name as both the tag and the back-stack name, and popTo
        // can later target that name.
        this.startFragment(startFragment, startFragment.getClass().getName());
    }

    public void startFragment(Fragment startFragment, String tag) {
        // This fragment is hidden rather than removed, so it keeps its view and shows again after
        // a pop. The new fragment goes into the root id from bindRoot, which is -1 if bindRoot was
        // never called.
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) // 自定义添加
                .hide(this)
                .add(mDelegate.getSupportActivity().getSupportDelegate().getRootLayoutId(), startFragment, tag)
                .addToBackStack(tag);
        // Allows the commit after state is saved, so the transaction can be lost on restore
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    public void startFragmentForResult(SupportFragment startFragment, int requestCode) {
        startFragmentForResult(startFragment, requestCode, startFragment.getClass().getName());
    }

    public void startFragmentForResult(SupportFragment startFragment, int requestCode, String tag) {
        // Registration comes first, so the target can return a result at any point after it is
        // added.
        this.regsiterFragmentForResult(startFragment, requestCode);
        startFragment(startFragment, tag);
    }

    public void pop() {
        FragmentManager manger = getFragmentManager();
        // The manager is null once the fragment is detached; the error hook is called and nothing
        // is popped.
        if (manger == null) {
            // 错误记录
            FragmentExceptionCatch.error("fragment has removed, manger is null");
        } else if (manger.getBackStackEntryCount() == 2 && "emptyRoot".equals(manger.getBackStackEntryAt(0).getName())) {
            // A stack of [emptyRoot, page] means this is the last real page, so the activity
            // finishes instead of showing the empty root. Unlike the back-press check, this name
            // match is case-sensitive.
            ActivityCompat.finishAfterTransition(mActivity);
        } else {
            // popBackStack is asynchronous; the top entry is removed when the manager runs its
            // pending operations.
            manger.popBackStack();
        }
    }

    public void popTo(String fragmentTag) {
        FragmentManager manger = getFragmentManager();
        if (manger == null) {
            // 错误记录
            FragmentExceptionCatch.error("fragment has removed, manger is null");
        } else {
            // Flag 0 pops every entry above the one named fragmentTag and keeps that entry; an
            // unknown name pops nothing.
            manger.popBackStack(fragmentTag, 0);
        }
    }

    /**
     * 对外启动弹出再加载的方法
     * {@link #fixedStartWithPopToAnim(String, SupportFragment)}
     *
     * @param targetFragment : 目标Fragment
     */
    public void startWithPop(final SupportFragment targetFragment) {
        String tag = targetFragment.getClass().getName();
        // Temporary animators are swapped in before the pop and the add below run.
        this.fixedStartWithPopToAnim("", targetFragment);
        this.pop();
        // This transaction is queued after the pop above. A plain commit throws if the activity
        // state is already saved, unlike startFragment.
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(mDelegate.getSupportActivity().getSupportDelegate().getRootLayoutId(), targetFragment, targetFragment.getClass().getName())
                .addToBackStack(tag)
                .commit();
    }


    public void startWithPopTo(String fragmentTag, final SupportFragment targetFragment) {
        String tag = targetFragment.getClass().getName();
        this.fixedStartWithPopToAnim(fragmentTag, targetFragment);
        // Pops everything above fragmentTag, then adds the target on top of that entry.
        this.popTo(fragmentTag);
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(mDelegate.getSupportActivity().getSupportDelegate().getRootLayoutId(), targetFragment, targetFragment.getClass().getName())
                .addToBackStack(tag)
                .commit();
    }


    /**
     * 修正系统动画显示效果。临时替换当前fragment的弹出动画和目标fragment的进入动画，500ms后恢复默认动画
     *
     * @param popToTag         弹出的
     * @param supportFragment  下面
     */
    protected void fixedStartWithPopToAnim(String popToTag, final SupportFragment supportFragment) {
        // The same list object is reused by the delayed restore below.
        final List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(getFragmentManager());

        if (fragmentList != null) {
            for (Fragment item : fragmentList) {
                if (item instanceof ISupportFragment) {
                    ISupportFragment iSupportFragment = (ISupportFragment) item;
                    // Each active support fragment gets only a pop-exit slide to the left; its
                    // other slots stay 0.
                    iSupportFragment.setFragmentAnimator(new ModifyAnimator().popExit(R.anim.default_anim_toleft));
                }
            }
        }
        // The incoming fragment gets only an enter slide from the right.
        supportFragment.setFragmentAnimator(new ModifyAnimator().enter(R.anim.default_anim_fromright));

        Handler mainHandler = new Handler();
        // After 500 ms, each fragment gets back the result of its own onCreateFragmentAnimator. A
        // no-argument Handler binds to the calling thread's Looper, so this method must run on a
        // thread that has one, such as the main thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //在遍历一次
                if (fragmentList != null) {
                    for (Fragment item : fragmentList) {
                        if (item instanceof ISupportFragment) {
                            ISupportFragment iSupportFragment = (ISupportFragment) item;
                            iSupportFragment.setFragmentAnimator(iSupportFragment.onCreateFragmentAnimator());
                        }
                    }
                }
                supportFragment.setFragmentAnimator(supportFragment.onCreateFragmentAnimator());
            }
        }, 500);
    }
}

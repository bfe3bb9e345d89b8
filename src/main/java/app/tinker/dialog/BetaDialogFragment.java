package app.tinker.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.tinker.task.UiThread;
import app.tinker.widget.DialogTheme;
import app.tinker.widget.DisplayUtils;
import app.tinker.widget.PressFeedbackListener;

/**
 * 带标题、内容区和按钮的对话框
 */
public abstract class BetaDialogFragment extends BaseDialogFragment {
    /**
     * Views are recreated in onCreateView and cleared in onDestroyView, so any of these can be null outside
     * that window.
     */
    public Context context;
    public View rootView;
    public FrameLayout dialogFrame;
    public LinearLayout contentLayout;
    public TextView titleView;
    public LinearLayout messageContainer;
    public ImageView iconView;
    public TextView cancelButton, confirmButton;
    /**
     * 样式为2时：圆角背景，取消按钮为右上角的圆形关闭按钮
     */
    public int style;
    public DialogTheme theme;

    /**
     * 方法:创建视图
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views below are built in code on this context; nothing is inflated from layout
        // resources.
        context = getActivity();

        theme = DialogTheme.defaultTheme;

        rootView = new RelativeLayout(context);
        ((RelativeLayout) rootView).setGravity(Gravity.CENTER);
        // Alpha 100 of 255 gives a semi-transparent black scrim behind the dialog.
        rootView.setBackgroundColor(Color.argb(100, 0, 0, 0));

        dialogFrame = new FrameLayout(context);
        ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogFrame.setLayoutParams(frameLayoutParams);

        contentLayout = new LinearLayout(context);
        contentLayout.setBackgroundColor(Color.WHITE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setMinimumWidth(DisplayUtils.dpToPx(context, 280));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // style must be set before onCreateView runs; changing it afterwards does not rebuild the
        // layout.
        if (style == 2) {
            int corner = DisplayUtils.dpToPx(context, 6);

            // Eight radii, one x/y pair per corner, give four equal 6dp rounded corners.
            RoundRectShape rr = new RoundRectShape(new float[]{
                    corner, corner, corner, corner,
                    corner, corner, corner, corner
            }, null, null);

            //创建shapedrawable：传入形状对象
            ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(Color.WHITE);
            drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            contentLayout.setBackgroundDrawable(drawable);
        }

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine();
        titleView.setTextColor(Color.parseColor("#273238"));
        titleView.setTextSize(18);
        titleView.setLayoutParams(layoutParams);
        titleView.setOnClickListener(null);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int dimenNav = DisplayUtils.dpToPx(context, 16);
        titleView.setPadding(dimenNav, 0, dimenNav, 0);
        titleView.setTypeface(null, Typeface.BOLD);
        int height = 42;
        titleView.setHeight(DisplayUtils.dpToPx(context, height));
        titleView.setTag("beta_title");

        TextView divider = new TextView(context);
        divider.setBackgroundColor(0xFFCCCCCC);
        // One raw pixel, not dp, so the divider stays a hairline on every density.
        divider.setHeight(1);

        ScrollView scrollView = new ScrollView(context);
        int buttonHeight = 52;
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin keeps scrolled content from sliding under the bottom button bar, which
        // overlays the frame at its bottom edge.
        scrollParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, buttonHeight));
        scrollView.setLayoutParams(scrollParams);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        messageContainer = new LinearLayout(context);
        LinearLayout.LayoutParams msg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageContainer.setLayoutParams(msg);
        messageContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = 10;
        messageContainer.setPadding(dimenNav, DisplayUtils.dpToPx(context, padding), dimenNav, 0);

        LinearLayout bottomButtonLayout = new LinearLayout(context);
        bottomButtonLayout.setLayoutParams(layoutParams);
        bottomButtonLayout.setGravity(Gravity.CENTER);
        bottomButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Half padding on the bar plus half margins on each button gives a full 16dp gap between
        // and around buttons.
        bottomButtonLayout.setPadding(dimenNav / 2, dimenNav, dimenNav / 2, dimenNav);
        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.BOTTOM;
        bottomButtonLayout.setLayoutParams(buttonLayoutParams);

        // Zero width with weight 1 lets the two buttons share the bar width equally.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        btnParams.setMargins(dimenNav / 2, 0, dimenNav / 2, 0);
        cancelButton = new TextView(context);
        cancelButton.setSingleLine();
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTag("beta_cancel_button");


        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = 30;

        int buttonWidth = DisplayUtils.dpToPx(context, width);
        if (style == 2) {
            FrameLayout.LayoutParams framParam = new FrameLayout.LayoutParams(buttonWidth, buttonWidth);
            framParam.gravity = Gravity.TOP | Gravity.RIGHT;
            cancelButton.setLayoutParams(framParam);
            // Text size is 30% of the pixel width; for example 90px at 3x density gives 27.
            cancelButton.setTextSize((float) ((buttonWidth) * 0.3));
        } else {
            cancelButton.setLayoutParams(btnParams);
            cancelButton.setTextSize(16);
            cancelButton.setTextColor(Color.parseColor("#757575"));
            cancelButton.setPadding(DisplayUtils.dpToPx(context, padding), DisplayUtils.dpToPx(context, 5), DisplayUtils.dpToPx(context, padding), DisplayUtils.dpToPx(context, 5));
        }

        confirmButton = new TextView(context);
        confirmButton.setLayoutParams(btnParams);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(16);
        confirmButton.setTextColor(Color.parseColor("#273238"));
        confirmButton.setSingleLine();
        confirmButton.setPadding(DisplayUtils.dpToPx(context, padding), DisplayUtils.dpToPx(context, 5), DisplayUtils.dpToPx(context, padding), DisplayUtils.dpToPx(context, 5));
        confirmButton.setTypeface(null, Typeface.BOLD);
        confirmButton.setTag("beta_confirm_button");

        int margin = 40;
        int spacing = DisplayUtils.dpToPx(context, margin);

        scrollView.addView(messageContainer);
        if (style == 2) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int halfButton = buttonWidth / 2;
            // Offsets the frame by about half the close button so the 30dp circle overlaps the
            // top-right corner rather than covering content.
            dialogFrame.setPadding(halfButton, halfButton - 5, halfButton - 5, halfButton);
            frameLayout.addView(dialogFrame);
            frameLayout.addView(cancelButton);
            ((RelativeLayout) rootView).addView(frameLayout);
        } else {
            // In the other styles the cancel button sits in the bottom bar beside confirm; in
            // style 2 it is never added to the bar.
            rootView.setPadding(spacing, spacing, spacing, spacing);
            ((RelativeLayout) rootView).addView(dialogFrame);
            bottomButtonLayout.addView(cancelButton);
        }
        contentLayout.addView(titleView);
        contentLayout.addView(divider);
        contentLayout.addView(scrollView);
        dialogFrame.addView(contentLayout);
        bottomButtonLayout.addView(confirmButton);

        dialogFrame.addView(bottomButtonLayout);

        if (style == 2) {
            // 绘制圆形关闭按钮的常态与按下态图片
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            Bitmap bitmap = Bitmap.createBitmap(buttonWidth, buttonWidth, Bitmap.Config.ARGB_8888);
            int center = buttonWidth / 2;
            // Integer division happens before the float conversion, so an odd width is rounded
            // down.
            float radius = buttonWidth / 2;
            Canvas canvas = new Canvas(bitmap);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(radius, radius, radius, paint);
            // Rotating 45 degrees about the centre turns the plus made by the two bars into an X.
            canvas.rotate(45.0f, radius, radius);
            paint.setColor(0xff888888);
            int recWidth = DisplayUtils.dpToPx(context, 0.8f);
            // Bars run from 0.2 to 0.8 of the width and are 2×0.8dp thick.
            canvas.drawRect(0.4f * radius, center - recWidth, 1.6f * radius, center + recWidth, paint);
            canvas.drawRect(center - recWidth, 0.4f * radius, center + recWidth, 1.6f * radius, paint);
            canvas.rotate(-45.0f);

            // Pressed image swaps the circle and cross colours of the normal image.
            Bitmap pressedBitmap = Bitmap.createBitmap(buttonWidth, buttonWidth, Bitmap.Config.ARGB_8888);
            Canvas pressedCanvas = new Canvas(pressedBitmap);
            paint.setColor(0xff888888);
            pressedCanvas.drawCircle(radius, radius, radius, paint);
            pressedCanvas.rotate(45.0f, radius, radius);
            paint.setColor(0xFFCCCCCC);
            pressedCanvas.drawRect(0.4f * radius, center - recWidth, 1.6f * radius, center + recWidth, paint);
            pressedCanvas.drawRect(center - recWidth, 0.4f * radius, center + recWidth, 1.6f * radius, paint);
            pressedCanvas.rotate(-45.0f);

            BitmapDrawable normal = new BitmapDrawable(bitmap);
            BitmapDrawable pressed = new BitmapDrawable(pressedBitmap);

            cancelButton.setBackgroundDrawable(normal);
            // The normal image is restored after press feedback.
            cancelButton.setOnTouchListener(new PressFeedbackListener(1, pressed, normal));
        }
        // Clearing the listener stops taps on the scrim from having any effect here.
        rootView.setOnClickListener(null);

        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        rootView.startAnimation(animation);

        // Both buttons stay hidden until setButtons gives them text; this keeps unset buttons out
        // of the layout.
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        cancelButton.setFocusable(true);
        confirmButton.setFocusable(true);
        confirmButton.requestFocus();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.context = null;
        this.rootView = null;
        this.dialogFrame = null;
        this.contentLayout = null;
        this.titleView = null;
        this.iconView = null;
        this.cancelButton = null;
        this.confirmButton = null;
        this.messageContainer = null;
    }

    public void dismiss() {
        // With no view there is nothing to fade out, so the activity finishes at once.
        if (this.rootView == null) {
            synchronized (this) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            return;
        }
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200);
        // The fade is posted to the UI thread so dismiss can be called from any thread.
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (rootView != null) {
                    rootView.startAnimation(animation);
                }
            }
        });
        // The listener is attached after posting, but the start only runs later on the UI thread,
        // so the end callback is still received.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                synchronized (BetaDialogFragment.this) {
                    // Finishing the host activity is how this dialog closes; the fragment is not
                    // removed on its own.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 设置按钮的文字和点击事件
     */
    public void setButtons(final String cancel, final View.OnClickListener cancelButtonListener, final String confirm, final View.OnClickListener confirmButtonListener) {
        // Runs on the UI thread; does nothing if the views have already been released in onDestroyView.
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (cancelButton != null && confirmButton != null) {
                    // A null label leaves that button hidden; an empty string still shows it.
                    if (cancel != null) {
                        cancelButton.setVisibility(View.VISIBLE);
                        // In style 2 the cancel button shows the drawn close icon, so its label
                        // text is not set.
                        if (style != 2) {
                            cancelButton.setText(cancel);
                            cancelButton.getViewTreeObserver().addOnPreDrawListener(new ButtonPreDrawListener(
                                    2, style, cancelButton, 1));
                        }
                        cancelButton.setOnClickListener(cancelButtonListener);
                    }
                    if (confirm != null) {
                        confirmButton.setVisibility(View.VISIBLE);
                        confirmButton.setText(confirm);
                        confirmButton.setOnClickListener(confirmButtonListener);
                        confirmButton.getViewTreeObserver().addOnPreDrawListener(new ButtonPreDrawListener(
                                2, style, confirmButton, 1));
                        // Focus moves to confirm so key events reach the main action first.
                        confirmButton.requestFocus();
                    }

                }
            }
        });
    }
}

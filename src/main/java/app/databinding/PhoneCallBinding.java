/*
 * Turns an inflated call-screen view tree into one object whose public final fields point at its
 * video, gift, price, head-image and control views, so callers skip repeated id lookups. Either
 * inflate overload creates the tree and passes the root to bind. bind resolves each id in
 * alphabetical order of id name through ViewBindings.findChildViewById. It stops at the first miss
 * and throws with that id's resource name; otherwise it passes every view to the private
 * constructor. The binding holds nothing but these references, and getRoot returns the
 * ConstraintLayout root for the caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zallefen.app.R;
import com.zallefen.app.ui.call.view.LiveGiftItemDisplayView;
import com.zallefen.pictureservice.view.FCImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the root of R.layout.zallefen_layout_view_phone_call plus 42 child views found by id. Only
 * bind constructs it, and bind throws before construction if any view is absent, so no field is
 * ever null on a built instance.
 */
public final class PhoneCallBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers also see the root typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An FCImageView, like timeImageHead and userHeadVideo. bind's assignment casts to this class,
     * so the view at ask_gift_icon must be one, or bind throws ClassCastException.
     */
    @NonNull
    public final FCImageView askGiftIcon;

    @NonNull
    public final TextView askGiftSend;

    @NonNull
    public final TextView askGiftText;

    @NonNull
    public final TextView callDescVideo;

    @NonNull
    public final ImageView chatGift;

    /**
     * One of five ConstraintLayout fields besides the root, with induceVideoChargeAnimLayout,
     * timeLayout, videoLay and viewExperienceCard; each is resolved by its own id and none is the
     * root.
     */
    @NonNull
    public final ConstraintLayout commonToolLay;

    @NonNull
    public final LinearLayout funLayout;

    /**
     * Typed as the SVGA player's SVGAImageView, so the view at gift_animation must be that class
     * or a subclass.
     */
    @NonNull
    public final SVGAImageView giftAnimation;

    /**
     * giftDisplayItem1 and giftDisplayItem2 are two separate LiveGiftItemDisplayView views found
     * under gift_display_item1 and gift_display_item2. Their ids have no underscore before the
     * digit, unlike user_head_bg_view_0.
     */
    @NonNull
    public final LiveGiftItemDisplayView giftDisplayItem1;

    @NonNull
    public final LiveGiftItemDisplayView giftDisplayItem2;

    @NonNull
    public final LinearLayout giftLay;

    @NonNull
    public final TextView greenText;

    @NonNull
    public final ImageView hangUp;

    @NonNull
    public final ImageView hangUpCenter;

    /**
     * induceVideoCharge, induceVideoChargeAnimLayout, induceVideoChargeAnimView, induceVideoLayout
     * and induceVideoText are five distinct views with induce_video ids. They share a prefix but
     * no object, so changing one never updates another.
     */
    @NonNull
    public final ImageView induceVideoCharge;

    @NonNull
    public final ConstraintLayout induceVideoChargeAnimLayout;

    @NonNull
    public final ImageView induceVideoChargeAnimView;

    @NonNull
    public final LinearLayout induceVideoLayout;

    @NonNull
    public final TextView induceVideoText;

    @NonNull
    public final LinearLayout layoutAskGift;

    @NonNull
    public final FrameLayout myVideoContainer;

    /**
     * Both peerVideoContainer and videoViewCard are androidx CardView, while myVideoContainer is a
     * plain FrameLayout. Swapping one view class for another means changing the field type, the
     * constructor parameter and the bind lookup together.
     */
    @NonNull
    public final CardView peerVideoContainer;

    @NonNull
    public final ImageView switchCamera;

    @NonNull
    public final FCImageView timeImageHead;

    @NonNull
    public final ConstraintLayout timeLayout;

    @NonNull
    public final TextView timeNickName;

    /**
     * The three userHeadBgView fields map to user_head_bg_view_0, user_head_bg_view_1 and
     * user_head_bg_view_2, with an underscore before each digit.
     */
    @NonNull
    public final ImageView userHeadBgView0;

    @NonNull
    public final ImageView userHeadBgView1;

    @NonNull
    public final ImageView userHeadBgView2;

    @NonNull
    public final FCImageView userHeadVideo;

    @NonNull
    public final TextView userNameVideo;

    @NonNull
    public final TextView userPrice;

    /**
     * userPriceLayout is a LinearLayout, while userPrice and userPricePerMinute are TextViews.
     * bind resolves all three independently, so this class assumes no nesting between them.
     */
    @NonNull
    public final LinearLayout userPriceLayout;

    @NonNull
    public final TextView userPricePerMinute;

    @NonNull
    public final TextView videoConnectTime;

    @NonNull
    public final ConstraintLayout videoLay;

    /**
     * Typed as the ExoPlayer UI PlayerView from com.google.android.exoplayer2.ui. The binding only
     * holds the reference and attaches no player to it.
     */
    @NonNull
    public final PlayerView videoView;

    @NonNull
    public final CardView videoViewCard;

    @NonNull
    public final TextView videoViewConnecting;

    @NonNull
    public final TextView videoViewCover;

    @NonNull
    public final ImageView videoViewLock;

    /**
     * Last field by name and the last id bind checks, so it is reported missing only when all 41
     * earlier lookups have succeeded.
     */
    @NonNull
    public final ConstraintLayout viewExperienceCard;

    /**
     * Private, so bind is the only way to get an instance. Parameter order matches the field order
     * and the argument order in bind. Mixing up two neighbours of the same type, such as the many
     * TextViews, would still compile but bind each field to the wrong view.
     */
    private PhoneCallBinding(@NonNull ConstraintLayout rootView, @NonNull FCImageView askGiftIcon,
            @NonNull TextView askGiftSend, @NonNull TextView askGiftText,
            @NonNull TextView callDescVideo, @NonNull ImageView chatGift,
            @NonNull ConstraintLayout commonToolLay, @NonNull LinearLayout funLayout,
            @NonNull SVGAImageView giftAnimation, @NonNull LiveGiftItemDisplayView giftDisplayItem1,
            @NonNull LiveGiftItemDisplayView giftDisplayItem2, @NonNull LinearLayout giftLay,
            @NonNull TextView greenText, @NonNull ImageView hangUp,
            @NonNull ImageView hangUpCenter, @NonNull ImageView induceVideoCharge,
            @NonNull ConstraintLayout induceVideoChargeAnimLayout,
            @NonNull ImageView induceVideoChargeAnimView,
            @NonNull LinearLayout induceVideoLayout, @NonNull TextView induceVideoText,
            @NonNull LinearLayout layoutAskGift, @NonNull FrameLayout myVideoContainer,
            @NonNull CardView peerVideoContainer, @NonNull ImageView switchCamera,
            @NonNull FCImageView timeImageHead, @NonNull ConstraintLayout timeLayout,
            @NonNull TextView timeNickName, @NonNull ImageView userHeadBgView0,
            @NonNull ImageView userHeadBgView1, @NonNull ImageView userHeadBgView2,
            @NonNull FCImageView userHeadVideo, @NonNull TextView userNameVideo,
            @NonNull TextView userPrice, @NonNull LinearLayout userPriceLayout,
            @NonNull TextView userPricePerMinute, @NonNull TextView videoConnectTime,
            @NonNull ConstraintLayout videoLay, @NonNull PlayerView videoView,
            @NonNull CardView videoViewCard, @NonNull TextView videoViewConnecting,
            @NonNull TextView videoViewCover, @NonNull ImageView videoViewLock,
            @NonNull ConstraintLayout viewExperienceCard) {
        // Plain assignment of each reference, with no listeners and no checks, since bind has
        // already done the null checks.
        this.rootView = rootView;
        this.askGiftIcon = askGiftIcon;
        this.askGiftSend = askGiftSend;
        this.askGiftText = askGiftText;
        this.callDescVideo = callDescVideo;
        this.chatGift = chatGift;
        this.commonToolLay = commonToolLay;
        this.funLayout = funLayout;
        this.giftAnimation = giftAnimation;
        this.giftDisplayItem1 = giftDisplayItem1;
        this.giftDisplayItem2 = giftDisplayItem2;
        this.giftLay = giftLay;
        this.greenText = greenText;
        this.hangUp = hangUp;
        this.hangUpCenter = hangUpCenter;
        this.induceVideoCharge = induceVideoCharge;
        this.induceVideoChargeAnimLayout = induceVideoChargeAnimLayout;
        this.induceVideoChargeAnimView = induceVideoChargeAnimView;
        this.induceVideoLayout = induceVideoLayout;
        this.induceVideoText = induceVideoText;
        this.layoutAskGift = layoutAskGift;
        this.myVideoContainer = myVideoContainer;
        this.peerVideoContainer = peerVideoContainer;
        this.switchCamera = switchCamera;
        this.timeImageHead = timeImageHead;
        this.timeLayout = timeLayout;
        this.timeNickName = timeNickName;
        this.userHeadBgView0 = userHeadBgView0;
        this.userHeadBgView1 = userHeadBgView1;
        this.userHeadBgView2 = userHeadBgView2;
        this.userHeadVideo = userHeadVideo;
        this.userNameVideo = userNameVideo;
        this.userPrice = userPrice;
        this.userPriceLayout = userPriceLayout;
        this.userPricePerMinute = userPricePerMinute;
        this.videoConnectTime = videoConnectTime;
        this.videoLay = videoLay;
        this.videoView = videoView;
        this.videoViewCard = videoViewCard;
        this.videoViewConnecting = videoViewConnecting;
        this.videoViewCover = videoViewCover;
        this.videoViewLock = videoViewLock;
        // Every field is final and set only here. The binding never changes which views it points
        // at, though the views themselves stay mutable.
        this.viewExperienceCard = viewExperienceCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call. The binding is not a View, so this is what
        // the caller must place in the UI.
        return rootView;
    }

    @NonNull
    public static PhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root is detached and gets no
        // parent-derived LayoutParams until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the inflated root, which bind
        // needs. The optional attach is then done by addView below.
        View root = inflater.inflate(R.layout.zallefen_layout_view_phone_call, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView, after
        // inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind any already inflated root, as long as every id is found beneath it and the root
     * itself is a ConstraintLayout. Only the given root's tree is searched.
     */
    @NonNull
    public static PhoneCallBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each lookup sets id first and then searches, so on a miss the break leaves id at the
            // failed lookup. Example: if only video_view and video_view_lock are absent, lookups 1
            // to 36 pass, lookup 37 breaks, and the message names video_view.
            id = R.id.ask_gift_icon;
            FCImageView askGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (askGiftIcon == null) {
                break missingId;
            }

            id = R.id.ask_gift_send;
            TextView askGiftSend = ViewBindings.findChildViewById(rootView, id);
            if (askGiftSend == null) {
                break missingId;
            }

            id = R.id.ask_gift_text;
            TextView askGiftText = ViewBindings.findChildViewById(rootView, id);
            if (askGiftText == null) {
                break missingId;
            }

            id = R.id.call_desc_video;
            TextView callDescVideo = ViewBindings.findChildViewById(rootView, id);
            if (callDescVideo == null) {
                break missingId;
            }

            id = R.id.chat_gift;
            ImageView chatGift = ViewBindings.findChildViewById(rootView, id);
            if (chatGift == null) {
                break missingId;
            }

            id = R.id.common_tool_lay;
            ConstraintLayout commonToolLay = ViewBindings.findChildViewById(rootView, id);
            if (commonToolLay == null) {
                break missingId;
            }

            id = R.id.fun_layout;
            LinearLayout funLayout = ViewBindings.findChildViewById(rootView, id);
            if (funLayout == null) {
                break missingId;
            }

            id = R.id.gift_animation;
            // The generic findChildViewById result is cast to SVGAImageView at assignment, so a
            // wrong view class at this id raises ClassCastException rather than the missing-view
            // exception.
            SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
            if (giftAnimation == null) {
                break missingId;
            }

            id = R.id.gift_display_item1;
            // Same view class as the next lookup; the two ids differ only in the trailing digit.
            LiveGiftItemDisplayView giftDisplayItem1 = ViewBindings.findChildViewById(rootView, id);
            if (giftDisplayItem1 == null) {
                break missingId;
            }

            id = R.id.gift_display_item2;
            LiveGiftItemDisplayView giftDisplayItem2 = ViewBindings.findChildViewById(rootView, id);
            if (giftDisplayItem2 == null) {
                break missingId;
            }

            id = R.id.gift_lay;
            LinearLayout giftLay = ViewBindings.findChildViewById(rootView, id);
            if (giftLay == null) {
                break missingId;
            }

            id = R.id.green_text;
            TextView greenText = ViewBindings.findChildViewById(rootView, id);
            if (greenText == null) {
                break missingId;
            }

            id = R.id.hang_up;
            ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
            if (hangUp == null) {
                break missingId;
            }

            id = R.id.hang_up_center;
            ImageView hangUpCenter = ViewBindings.findChildViewById(rootView, id);
            if (hangUpCenter == null) {
                break missingId;
            }

            id = R.id.induce_video_charge;
            ImageView induceVideoCharge = ViewBindings.findChildViewById(rootView, id);
            if (induceVideoCharge == null) {
                break missingId;
            }

            id = R.id.induce_video_charge_anim_layout;
            // A nested ConstraintLayout found by id, separate from the root cast done at
            // construction.
            ConstraintLayout induceVideoChargeAnimLayout = ViewBindings.findChildViewById(rootView, id);
            if (induceVideoChargeAnimLayout == null) {
                break missingId;
            }

            id = R.id.induce_video_charge_anim_view;
            ImageView induceVideoChargeAnimView = ViewBindings.findChildViewById(rootView, id);
            if (induceVideoChargeAnimView == null) {
                break missingId;
            }

            id = R.id.induce_video_layout;
            LinearLayout induceVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (induceVideoLayout == null) {
                break missingId;
            }

            id = R.id.induce_video_text;
            TextView induceVideoText = ViewBindings.findChildViewById(rootView, id);
            if (induceVideoText == null) {
                break missingId;
            }

            id = R.id.layout_ask_gift;
            LinearLayout layoutAskGift = ViewBindings.findChildViewById(rootView, id);
            if (layoutAskGift == null) {
                break missingId;
            }

            id = R.id.my_video_container;
            FrameLayout myVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (myVideoContainer == null) {
                break missingId;
            }

            id = R.id.peer_video_container;
            CardView peerVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (peerVideoContainer == null) {
                break missingId;
            }

            id = R.id.switch_camera;
            ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            // The second of the three FCImageView lookups. ask_gift_icon, time_image_head and
            // user_head_video must all resolve to that class.
            id = R.id.time_image_head;
            FCImageView timeImageHead = ViewBindings.findChildViewById(rootView, id);
            if (timeImageHead == null) {
                break missingId;
            }

            id = R.id.time_layout;
            ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.time_nick_name;
            TextView timeNickName = ViewBindings.findChildViewById(rootView, id);
            if (timeNickName == null) {
                break missingId;
            }

            id = R.id.user_head_bg_view_0;
            ImageView userHeadBgView0 = ViewBindings.findChildViewById(rootView, id);
            if (userHeadBgView0 == null) {
                break missingId;
            }

            id = R.id.user_head_bg_view_1;
            ImageView userHeadBgView1 = ViewBindings.findChildViewById(rootView, id);
            if (userHeadBgView1 == null) {
                break missingId;
            }

            id = R.id.user_head_bg_view_2;
            ImageView userHeadBgView2 = ViewBindings.findChildViewById(rootView, id);
            if (userHeadBgView2 == null) {
                break missingId;
            }

            id = R.id.user_head_video;
            FCImageView userHeadVideo = ViewBindings.findChildViewById(rootView, id);
            if (userHeadVideo == null) {
                break missingId;
            }

            id = R.id.user_name_video;
            TextView userNameVideo = ViewBindings.findChildViewById(rootView, id);
            if (userNameVideo == null) {
                break missingId;
            }

            id = R.id.user_price;
            TextView userPrice = ViewBindings.findChildViewById(rootView, id);
            if (userPrice == null) {
                break missingId;
            }

            id = R.id.user_price_layout;
            LinearLayout userPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (userPriceLayout == null) {
                break missingId;
            }

            id = R.id.user_price_per_minute;
            TextView userPricePerMinute = ViewBindings.findChildViewById(rootView, id);
            if (userPricePerMinute == null) {
                break missingId;
            }

            id = R.id.video_connect_time;
            TextView videoConnectTime = ViewBindings.findChildViewById(rootView, id);
            if (videoConnectTime == null) {
                break missingId;
            }

            id = R.id.video_lay;
            ConstraintLayout videoLay = ViewBindings.findChildViewById(rootView, id);
            if (videoLay == null) {
                break missingId;
            }

            id = R.id.video_view;
            // The PlayerView cast happens here, so a layout that declares a different view class
            // at video_view fails on this line.
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.video_view_card;
            CardView videoViewCard = ViewBindings.findChildViewById(rootView, id);
            if (videoViewCard == null) {
                break missingId;
            }

            id = R.id.video_view_connecting;
            TextView videoViewConnecting = ViewBindings.findChildViewById(rootView, id);
            if (videoViewConnecting == null) {
                break missingId;
            }

            id = R.id.video_view_cover;
            TextView videoViewCover = ViewBindings.findChildViewById(rootView, id);
            if (videoViewCover == null) {
                break missingId;
            }

            id = R.id.video_view_lock;
            ImageView videoViewLock = ViewBindings.findChildViewById(rootView, id);
            if (videoViewLock == null) {
                break missingId;
            }

            id = R.id.view_experience_card;
            ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
            if (viewExperienceCard == null) {
                break missingId;
            }

            // All lookups succeeded, so the constructor receives 42 non-null views. The root cast
            // can still throw ClassCastException if the top view is not a ConstraintLayout, and
            // this happens only after all lookups have run.
            return new PhoneCallBinding((ConstraintLayout) rootView, askGiftIcon, askGiftSend,
                    askGiftText, callDescVideo, chatGift, commonToolLay, funLayout, giftAnimation,
                    giftDisplayItem1, giftDisplayItem2, giftLay, greenText, hangUp, hangUpCenter,
                    induceVideoCharge, induceVideoChargeAnimLayout, induceVideoChargeAnimView,
                    induceVideoLayout, induceVideoText, layoutAskGift, myVideoContainer,
                    peerVideoContainer, switchCamera, timeImageHead, timeLayout, timeNickName,
                    userHeadBgView0, userHeadBgView1, userHeadBgView2, userHeadVideo, userNameVideo,
                    userPrice, userPriceLayout, userPricePerMinute, videoConnectTime, videoLay,
                    videoView, videoViewCard, videoViewConnecting, videoViewCover, videoViewLock,
                    viewExperienceCard);
        }
        // Reached only through a break. getResourceName yields the package:type/name form of the
        // failing id, and the NullPointerException carries it so a layout mismatch shows which
        // view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

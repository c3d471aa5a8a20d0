/*
 * Shows participants as rows ordered by uid, each with a name, an avatar and up to two action
 * buttons whose meaning depends on the list type. The sheet feeds rows in through setUsers,
 * removeUser and updateMuteState, and taps go back out through Listener. Invite and follow results
 * come back asynchronously and rebind the affected row. mUids holds row order and mUsers holds
 * each row's user; the two are always changed together. Mute marks and sent invites live in
 * separate uid sets that replacing the rows does not clear.
 */
package com.galvatro.feature.agoraLiveStream.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * One section of the live-stream participants sheet (AgoraBroadCasterParticipantsBottomSheetFragment),
 * keyed by RTM uid. The list type decides each row's actions: for the broadcaster, co-broadcasters
 * (1: mute/unmute, remove), raised hands (2: accept, decline) and viewers (3: invite / cancel the
 * invite); for a viewer, co-broadcasters (4) and viewers (5) with follow/unfollow.
 */
public class AgoraBroadCasterParticipantViewerAdapter extends RecyclerView.Adapter<AgoraBroadCasterParticipantViewerAdapter.ParticipantViewHolder> {

    public static final int TYPE_BROADCASTER_CO_BROADCASTERS = 1;
    public static final int TYPE_BROADCASTER_RAISED_HANDS = 2;
    public static final int TYPE_BROADCASTER_VIEWERS = 3;
    public static final int TYPE_VIEWER_CO_BROADCASTERS = 4;
    public static final int TYPE_VIEWER_VIEWERS = 5;

    /** What the sheet does for a row's actions. */
    public interface Listener {

        void onUserProfileClicked(User user);

        /**
         * The sheet must invoke the callback in the end; until it does, the row's button stays
         * disabled.
         */
        void onClickSendInvite(int uid, ResultCallback<Void> callback);

        void onClickCancelInvite(int uid, ResultCallback<Void> callback);

        void onClickAcceptRaiseHand(int uid);

        void onClickCancelRaiseHand(int uid);

        void onClickMuteBroadcaster(int uid, boolean mute);

        void onClickRemoveBroadcaster(int uid);

        void onFollowStateChanged(int id, boolean isFollowed);

        /**
         * Returning null means nothing happens and the button stays enabled; otherwise the
         * Single's outcome decides the row's new state.
         */
        Single onClickFollowUnFollowButton(User user, boolean isCurrentlyFollowed);
    }

    private final Context mContext;
    private final User mCurrentUser;
    /**
     * Fixed for the adapter's lifetime; any value other than 1 to 3 falls to the follow binding.
     */
    private final int mType;
    private final List<Integer> mUids = new ArrayList<>();
    private final Map<Integer, User> mUsers = new HashMap<>();
    /**
     * Only co-broadcaster rows read this set; updateMuteState fills it, and it is kept even for
     * uids not currently shown.
     */
    private final Set<Integer> mMutedUids = new HashSet<>();
    /**
     * Uids whose invite went out successfully. An entry is dropped when its cancel succeeds or its
     * row is removed.
     */
    private final Set<Integer> mInvitedUids = new HashSet<>();
    private Listener mListener;

    public AgoraBroadCasterParticipantViewerAdapter(Context context, User currentUser, int type) {
        mContext = context;
        mCurrentUser = currentUser;
        mType = type;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Replaces the rows with the given users (uid to user). */
    public void setUsers(HashMap<Integer, User> users) {
        // Rows follow the map's iteration order, so the order is not sorted. Entries with a null
        // key or user are skipped, which keeps every listed uid backed by a user.
        mUids.clear();
        // Mute and invite marks survive this, so a uid added back keeps its earlier state.
        mUsers.clear();
        if (users != null) {
            for (Map.Entry<Integer, User> entry : users.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    mUids.add(entry.getKey());
                    mUsers.put(entry.getKey(), entry.getValue());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearUsers() {
        mUids.clear();
        mUsers.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the row position by value because an int argument to indexOf is boxed; removing at
     * that index keeps the other positions valid for the removal animation.
     */
    public void removeUser(int uid) {
        int position = mUids.indexOf(uid);
        if (position >= 0) {
            mUids.remove(position);
            mUsers.remove(uid);
            mInvitedUids.remove(uid);
            notifyItemRemoved(position);
        }
    }

    /** A co-broadcaster's microphone state, shown on its mute/unmute action. */
    public void updateMuteState(int uid, boolean muted) {
        // Recorded even when the uid has no row, so a later bind shows the right label.
        if (muted) {
            mMutedUids.add(uid);
        } else {
            mMutedUids.remove(uid);
        }
        int position = mUids.indexOf(uid);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agora_participant, parent, false);
        return new ParticipantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {
        int uid = mUids.get(position);
        // Never null, because setUsers only lists uids it also put in the map.
        User user = mUsers.get(uid);
        holder.mName.setText(user.name);
        // Uses the small avatar when avatar images exist and otherwise falls back to the plain
        // picture.
        ImageUtil.getInstance().loadCircularImage(mContext,
                user.avatarimages != null ? user.avatarimages.small : user.picture,
                holder.mAvatar, R.drawable.ic_default_user, mCurrentUser);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onUserProfileClicked(user);
            }
        });
        // Recycled holders may still show another row's buttons or a disabled state, so every bind
        // resets them before the type-specific binding.
        holder.mPrimary.setVisibility(View.GONE);
        holder.mSecondary.setVisibility(View.GONE);
        holder.mPrimary.setEnabled(true);
        switch (mType) {
            case TYPE_BROADCASTER_CO_BROADCASTERS:
                bindCoBroadcaster(holder, uid);
                break;
            case TYPE_BROADCASTER_RAISED_HANDS:
                bindRaisedHand(holder, uid);
                break;
            case TYPE_BROADCASTER_VIEWERS:
                bindInvite(holder, uid);
                break;
            default:
                bindFollow(holder, user);
                break;
        }
    }

    private void bindCoBroadcaster(ParticipantViewHolder holder, int uid) {
        boolean muted = mMutedUids.contains(uid);
        holder.mPrimary.setVisibility(View.VISIBLE);
        // The label and the requested change both come from the mute state at bind time: a muted
        // uid shows unmute and asks for mute=false.
        holder.mPrimary.setText(muted ? R.string.agora_participant_unmute : R.string.agora_participant_mute);
        holder.mPrimary.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickMuteBroadcaster(uid, !muted);
            }
        });
        holder.mSecondary.setVisibility(View.VISIBLE);
        holder.mSecondary.setText(R.string.remove);
        holder.mSecondary.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickRemoveBroadcaster(uid);
            }
        });
    }

    private void bindRaisedHand(ParticipantViewHolder holder, int uid) {
        holder.mPrimary.setVisibility(View.VISIBLE);
        holder.mPrimary.setText(R.string.accept);
        holder.mPrimary.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickAcceptRaiseHand(uid);
            }
        });
        holder.mSecondary.setVisibility(View.VISIBLE);
        holder.mSecondary.setText(R.string.agora_participant_decline);
        holder.mSecondary.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickCancelRaiseHand(uid);
            }
        });
    }

    /** Invite, or cancel a sent invite; the row changes once the message has gone out. */
    private void bindInvite(ParticipantViewHolder holder, int uid) {
        boolean invited = mInvitedUids.contains(uid);
        holder.mPrimary.setVisibility(View.VISIBLE);
        holder.mPrimary.setText(invited ? R.string.cancel : R.string.invite);
        holder.mPrimary.setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            // Blocks repeat taps while the invite or cancel is in flight; the rebind after either
            // result re-enables the button through the reset at the start of binding.
            holder.mPrimary.setEnabled(false);
            ResultCallback<Void> callback = new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                    // The RTM result can arrive off the main thread, so the set change and the
                    // rebind are posted to the row's UI thread.
                    holder.itemView.post(() -> {
                        // Toggles from the state captured at bind: a successful cancel drops the
                        // uid, and a successful invite adds it.
                        if (invited) {
                            mInvitedUids.remove(uid);
                        } else {
                            mInvitedUids.add(uid);
                        }
                        notifyUid(uid);
                    });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    // A failure only rebinds, which restores the earlier label and re-enables the
                    // button.
                    holder.itemView.post(() -> notifyUid(uid));
                }
            };
            if (invited) {
                mListener.onClickCancelInvite(uid, callback);
            } else {
                mListener.onClickSendInvite(uid, callback);
            }
        });
    }

    private void bindFollow(ParticipantViewHolder holder, User user) {
        // The current user's own row gets no follow button; the reset at the start of binding has
        // already hidden it.
        if (mCurrentUser != null && user.id == mCurrentUser.id) {
            return;
        }
        // Captured at bind, so a tap asks to unfollow when the row showed following, and the other
        // way round.
        boolean following = user.following;
        holder.mPrimary.setVisibility(View.VISIBLE);
        holder.mPrimary.setText(following ? R.string.unfollow : R.string.agora_participant_follow);
        holder.mPrimary.setOnClickListener(v -> {
            Single single = mListener != null ? mListener.onClickFollowUnFollowButton(user, following) : null;
            if (single == null) {
                return;
            }
            holder.mPrimary.setEnabled(false);
            single.observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<Object>() {
                @Override
                public void onSuccess(Object value) {
                    // Changes the shared User object itself, so any other list holding the same
                    // instance sees the new state on its next bind.
                    user.following = !following;
                    if (mListener != null) {
                        mListener.onFollowStateChanged(user.id, user.following);
                    }
                    // Rebinds by the holder's current position in case rows moved while the
                    // request ran.
                    notifyItemChanged(holder.getAdapterPosition());
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in follow/unfollow ==>> %s", error.getMessage());
                    }
                    // A failure leaves the follow state as it was and only rebinds to re-enable
                    // the button.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        });
    }

    /**
     * Looks the position up again at result time, because the row may have moved or been removed
     * since the tap; a missing uid is ignored.
     */
    private void notifyUid(int uid) {
        int position = mUids.indexOf(uid);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return mUids.size();
    }

    static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView mAvatar;
        final AppCompatTextView mName;
        final AppCompatButton mPrimary;
        final AppCompatButton mSecondary;

        ParticipantViewHolder(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.agora_participant_avatar);
            mName = itemView.findViewById(R.id.agora_participant_name);
            mPrimary = itemView.findViewById(R.id.agora_participant_primary_action);
            mSecondary = itemView.findViewById(R.id.agora_participant_secondary_action);
        }
    }
}

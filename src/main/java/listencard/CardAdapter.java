/*
 * Builds each card in code as a vertical stack: the face view taking the spare height, a hidden
 * spinner, the comment view and an invisible play control. Binding only puts a work on the face.
 * After that, the page drives playing, loading and visibility through the helper methods, which
 * take a holder and ignore a null one. The works list belongs to the page, so the page must follow
 * its own appends with notify calls.
 */
package listencard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.justlisten.musicprogress.MusicProgressView;
import com.vv51.mvbox.justlisten.view.ListenShowCommentView;
import com.vv51.mvbox.repository.entities.UserWorkBean;

import java.util.List;

/**
 * The cards of the just-listen page, one per work of the page's list (which the page appends to):
 * the work's face, its comment counts, a loading spinner and the play control.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    private final Context context;
    /**
     * Not copied: this is the same list the page appends to, read again on each size query and
     * bind.
     */
    private final List<UserWorkBean> works;

    public CardAdapter(Context context, List<UserWorkBean> works) {
        this.context = context;
        this.works = works;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        // Matches the parent in both directions, so each card is as large as the list itself.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        KscShowView showView = new KscShowView(context);
        // Height 0 with weight 1 gives the face whatever height the spinner, comments and play
        // control leave.
        card.addView(showView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        ProgressBar loading = new ProgressBar(context);
        // Gone, so it takes no space until showCardLoading turns it on.
        loading.setVisibility(View.GONE);
        card.addView(loading, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListenShowCommentView commentView = new ListenShowCommentView(context);
        // Given an id so it can be found on the card by id.
        commentView.setId(R.id.just_listen_comment_layout);
        card.addView(commentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        MusicProgressView progressView = new MusicProgressView(context);
        // Invisible rather than gone keeps its space, so showing the play control later does not
        // shrink the face.
        progressView.setVisibility(View.INVISIBLE);
        card.addView(progressView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardViewHolder(card, showView, loading, commentView, progressView);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Shows the work without playing it; playback starts only through bindUserWork, which is
        // called for the selected card.
        holder.kscShowView.showUserWork(works.get(position));
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /** Shows or hides the card's play control, and shows it playing or paused. */
    public void setPlayStatus(CardViewHolder holder, boolean visible, boolean playing) {
        if (holder == null) {
            return;
        }
        holder.musicProgressView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // The playing state is set even while the control is hidden, so it is already correct when
        // the control shows again.
        holder.musicProgressView.setMusicPlaying(playing);
    }

    public boolean isPlayStatusVisible(CardViewHolder holder) {
        // False for a null holder.
        return holder != null && holder.musicProgressView.getVisibility() == View.VISIBLE;
    }

    public void showCardLoading(CardViewHolder holder, boolean show) {
        if (holder != null) {
            holder.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the card's face and comment counts. */
    public void setCardViewVisible(CardViewHolder holder, boolean visible) {
        if (holder == null) {
            return;
        }
        // Invisible keeps the card's layout, so the hidden face and comments leave their space
        // empty instead of resizing the card.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        holder.kscShowView.setVisibility(visibility);
        holder.commentView.setVisibility(visibility);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        private final KscShowView kscShowView;
        /**
         * Used only by showCardLoading; it has no getter.
         */
        private final View loadingView;
        private final ListenShowCommentView commentView;
        private final MusicProgressView musicProgressView;

        CardViewHolder(View itemView, KscShowView kscShowView, View loadingView,
                       ListenShowCommentView commentView, MusicProgressView musicProgressView) {
            super(itemView);
            this.kscShowView = kscShowView;
            this.loadingView = loadingView;
            this.commentView = commentView;
            this.musicProgressView = musicProgressView;
        }

        public KscShowView getKscShowView() {
            return kscShowView;
        }

        public ListenShowCommentView getCommentView() {
            return commentView;
        }

        public MusicProgressView getMusicProgressView() {
            return musicProgressView;
        }
    }
}

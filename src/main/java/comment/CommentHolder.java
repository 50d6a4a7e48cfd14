package comment;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mirato.tg.home.databinding.ViewPostCommentHomeBinding;

/** A comment row under a feed card (view_post_comment_home): the row, its author's name and its text. */
public class CommentHolder {
    private final ViewGroup containerView;
    private final TextView nameView;
    private final TextView contentView;

    public CommentHolder(ViewGroup view) {
        ViewPostCommentHomeBinding binding = ViewPostCommentHomeBinding.bind(view);
        containerView = view;
        nameView = binding.tvName;
        contentView = binding.tvComment;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getContentView() {
        return contentView;
    }
}

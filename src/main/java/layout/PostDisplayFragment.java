/*
 * Shows one post in the preview pager. newInstance stores the post and the page's post count in
 * the fragment arguments, and onCreateView reads both back, writes a "position / count" label and
 * has Glide load the post's normal image with a loading placeholder and an error image. The public
 * selectedPost field is set in both places, so callers can tell which post a fragment holds.
 */
package layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jalbeto.android.slmemes.R;
import com.jalbeto.android.slmemes.domainEntity.Post;

/**
 * One post of the preview pager: its image and which image of the page it is.
 */
public class PostDisplayFragment extends Fragment {

    //region # fields

    private static final String SelectedPostKey = "SelectedPost";
    private static final String PostsCountKey = "PostsCount";
    private static final String PostNumberFormat = "%s / %s";

    public Post selectedPost;

    //endregion
    //region # constructor

    public static PostDisplayFragment newInstance(Post post, int viewIndex, int postsCount) {
        PostDisplayFragment postDisplayFragment = new PostDisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SelectedPostKey, post);
        // The count is the number of posts on the page and only fills the label's second number.
        bundle.putInt(PostsCountKey, postsCount);
        postDisplayFragment.setArguments(bundle);
        // Set here too, so the field is readable before any view is created.
        postDisplayFragment.selectedPost = post;

        return postDisplayFragment;
    }

    //endregion
    //region # overrides

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again from the arguments, which outlive a fragment that the pager recreates.
        selectedPost = (Post) requireArguments().getSerializable(SelectedPostKey);
        int postsCount = requireArguments().getInt(PostsCountKey);

        View view = inflater.inflate(R.layout.fragment_post_display, container, false);
        TextView postNumberTextView = view.findViewById(R.id.postNumberTextView);
        // Post ids start at zero, so one is added: post id 24 on a 25 post page reads "25 / 25".
        postNumberTextView.setText(String.format(PostNumberFormat, selectedPost.getPostId() + 1, postsCount));

        ImageView postImageView = view.findViewById(R.id.postImageView);
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops when
        // the fragment is destroyed.
        Glide.with(this)
                .load(selectedPost.getNormalImageUrl())
                .placeholder(R.drawable.image_loading_thumbnail)
                .error(R.drawable.image_not_found_normal)
                .into(postImageView);

        return view;
    }

    //endregion
}

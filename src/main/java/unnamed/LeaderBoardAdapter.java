/*
 * RecyclerView adapter for a ranked leaderboard of LeaderBoardModel rows. onCreateViewHolder
 * inflates list_item_leaderboard, and the view holder caches five child views once.
 * onBindViewHolder fills in the name, whole hours from totalSeconds, a rank badge for the first
 * ten positions and the avatar. It also sets a click handler that opens the user's profile only
 * when a user is logged in. setData swaps in a copy of the new list and redraws every row. If the
 * list field is null, getItemCount and onBindViewHolder throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.activities.ProfileActivity;
import com.norrovex.tube2019.helper.AppHelper;
import com.norrovex.tube2019.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;

public final class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {
	/**
	 * Holds the constructor's list by reference, which may be null, until setData stores a private
	 * copy.
	 */
	private List<LeaderBoardModel> leaderBoards;
	private final Context context;

	public LeaderBoardAdapter(List<LeaderBoardModel> arrayList, Context context) {
		Intrinsics.checkParameterIsNotNull(context, "mContext");
		this.leaderBoards = arrayList;
		this.context = context;
	}

	/**
	 * Static accessor that the anonymous click listener uses to reach the adapter's context.
	 */
	public static final Context getContext(LeaderBoardAdapter adapter) {
		return adapter.context;
	}

	@Override
	public void onBindViewHolder(final LeaderBoardViewHolder holder, int position) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		LeaderBoardModel leaderBoardModel;

		// Intrinsics.throwNpe throws a NullPointerException, so the throw null after it is never
		// reached.
		if(this.leaderBoards == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		leaderBoardModel = this.leaderBoards.get(position);
		// This final local lets the anonymous listener capture this row's model.
		final LeaderBoardModel model = leaderBoardModel;

		holder.getMainLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				Context context;
				// A guest user sees a toast instead of the profile screen.
				if(App.Companion.getInstance().getUserModel() != null) {
					context = LeaderBoardAdapter.getContext(LeaderBoardAdapter.this);
					ProfileActivity.Companion companion = ProfileActivity.Companion;
					Context mContext = LeaderBoardAdapter.getContext(LeaderBoardAdapter.this);
					int userId = model.getUserId();
					String name = model.getName();
					// createIntent needs name and userTimestamp. A null in either throws before
					// any activity starts.
					if(name == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					String image = model.getImage();
					String coverImage = model.getCoverImage();
					int userType = model.getUserType();
					String userTimestamp = model.getUserTimestamp();
					if(userTimestamp == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					context.startActivity(companion.createIntent(mContext, userId, name, image, coverImage, userType, -1, userTimestamp));
				} else {
					AppHelper.instance.showToastMessage(LeaderBoardAdapter.getContext(LeaderBoardAdapter.this).getString(R.string.login_to_view_profile));
				}
			}
		});

		holder.getUserNameView().setText(model.getName());
		// Only NumberFormatException is caught. Non-numeric text leaves the view's old text in
		// place, which may belong to a recycled row. A null total still escapes as a
		// NullPointerException.
		try {
			String totalSeconds = model.getTotalSeconds();
			if(totalSeconds != null) {
				// Integer division drops the remainder: "7199" shows 1 and "3599" shows 0.
				holder.getTotalSecondsView().setText(String.valueOf(Integer.parseInt(totalSeconds) / 3600));
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		} catch(NumberFormatException ignored) {

		}

		// Only positions 0 to 9 get a badge. Later rows keep whatever background the recycled view
		// last had.
		if(position == 0) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_first);
		} else if(position == 1) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_second);
		} else if(position == 2) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_third);
		} else if(position == 3) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_four);
		} else if(position == 4) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_five);
		} else if(position == 5) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_six);
		} else if(position == 6) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_seven);
		} else if(position == 7) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_eight);
		} else if(position == 8) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_nine);
		} else if(position == 9) {
			holder.getUserNumberView().setBackgroundResource(R.drawable.badge_ten);
		}

		// TextUtils.isEmpty treats null as empty, so a missing or blank URL shows the placeholder.
		if(!TextUtils.isEmpty(model.getImage())) {
			AppHelper.instance.loadImage(holder.getUserImageView(), model.getImage(), null);
		} else {
			holder.getUserImageView().setImageResource(R.drawable.comment_placeholder);
		}

	}

	@Override
	public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		// Passing false lets RecyclerView attach the view itself, while parent still supplies the
		// layout params.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_leaderboard, parent, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026aderboard, parent, false)");
		return new LeaderBoardViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// The field is read into a local before the null check and size call.
		List<LeaderBoardModel> list = this.leaderBoards;
		if(list != null) {
			return list.size();
		}
		Intrinsics.throwNpe();
		throw null;
	}

	public final void setData(List<LeaderBoardModel> data) {
		Intrinsics.checkParameterIsNotNull(data, "data");
		// Copying means later edits to the caller's list cannot change the adapter without a
		// notify.
		this.leaderBoards = new ArrayList<>(data);
		notifyDataSetChanged();
	}

	/**
	 * Finds each child view once, so binding does not search the view tree on every scroll.
	 */
	public final class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
		private TextView userNameView;
		private ImageView userImageView;
		private RelativeLayout mainLayout;
		private TextView totalSecondsView;
		private TextView userNumberView;

		public LeaderBoardViewHolder(View itemView) {
			super(itemView);
			Intrinsics.checkParameterIsNotNull(itemView, "itemView");
			// Each checkExpressionValueIsNotNull throws if the layout lacks that id, so a missing
			// view fails at creation rather than at bind time.
			View findViewById = itemView.findViewById(R.id.leader_board_user_name);
			Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.leader_board_user_name)");
			this.userNameView = (TextView) findViewById;
			View findViewById2 = itemView.findViewById(R.id.leader_board_user_image);
			Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.\u2026.leader_board_user_image)");
			this.userImageView = (ImageView) findViewById2;
			View findViewById3 = itemView.findViewById(R.id.main_layout);
			Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.main_layout)");
			this.mainLayout = (RelativeLayout) findViewById3;
			View findViewById4 = itemView.findViewById(R.id.leader_board_total_seconds);
			Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.\u2026ader_board_total_seconds)");
			this.totalSecondsView = (TextView) findViewById4;
			View findViewById5 = itemView.findViewById(R.id.leader_board_user_number);
			Intrinsics.checkExpressionValueIsNotNull(findViewById5, "itemView.findViewById(R.\u2026leader_board_user_number)");
			this.userNumberView = (TextView) findViewById5;
		}

		public final ImageView getUserImageView() {
			return this.userImageView;
		}

		public final RelativeLayout getMainLayout() {
			return this.mainLayout;
		}

		public final TextView getUserNameView() {
			return this.userNameView;
		}

		public final TextView getTotalSecondsView() {
			return this.totalSecondsView;
		}

		public final TextView getUserNumberView() {
			return this.userNumberView;
		}
	}
}

/*
 * Shows two parallel arrays as rows of location_row, where row i shows flags[i] beside names[i].
 * Each holder gets its click listener once, in Row's constructor, and a click passes the holder's
 * current adapter position to the owner's listener.
 */
package app.lorvidor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row per location, its flag beside its name; a tapped row's position goes to the listener. */
public class LocationRecyclerAdapter extends RecyclerView.Adapter<LocationRecyclerAdapter.Row> {

	public interface OnItemListener {
		void OnItemClick(int position);
	}

	private final String[] names;
	private final int[] flags;
	private final OnItemListener listener;

	public LocationRecyclerAdapter(String[] names, int[] flags, OnItemListener listener) {
		this.names = names;
		this.flags = flags;
		this.listener = listener;
	}

	@Override
	public Row onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row to itself later.
		return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.location_row, parent, false));
	}

	@Override
	public void onBindViewHolder(Row row, int position) {
		row.flag.setImageResource(flags[position]);
		row.name.setText(names[position]);
	}

	@Override
	public int getItemCount() {
		// The count comes from names alone, so flags must be at least as long, or binding a row
		// throws ArrayIndexOutOfBoundsException.
		return names.length;
	}

	class Row extends RecyclerView.ViewHolder {
		final ImageView flag;
		final TextView name;

		Row(View view) {
			super(view);
			flag = view.findViewById(R.id.flag);
			name = view.findViewById(R.id.name);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read when the click happens, so a recycled holder reports
					// the row it shows now, not the one it was made for.
					listener.OnItemClick(getAdapterPosition());
				}
			});
		}
	}
}

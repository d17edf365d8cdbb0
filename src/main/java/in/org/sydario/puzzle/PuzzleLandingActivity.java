/*
 * Builds a fixed list of six raw image resources and binds it to the grid through
 * PuzzleListAdapter, with grid_item_layout for each cell.
 */
package in.org.sydario.puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import in.org.sydario.R;

import java.util.ArrayList;

/**
 * Puzzle landing screen: the grid of puzzle pictures.
 */
public class PuzzleLandingActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_puzzle_landing);
		initView();
	}

	private void initView() {
		ArrayList<Integer> puzzleImageList = new ArrayList<Integer>();
		// The order of adding is the order of the cells, filled left to right and top to bottom.
		puzzleImageList.add(R.raw.image_01);
		puzzleImageList.add(R.raw.image_02);
		puzzleImageList.add(R.raw.image_03);
		puzzleImageList.add(R.raw.image_04);
		puzzleImageList.add(R.raw.image_05);
		puzzleImageList.add(R.raw.image_06);

		GridView gridPuzzleList = (GridView) findViewById(R.id.gridPuzzleList);
		PuzzleListAdapter puzzleAdapter = new PuzzleListAdapter(this, R.layout.grid_item_layout, puzzleImageList);
		gridPuzzleList.setAdapter(puzzleAdapter);
	}
}

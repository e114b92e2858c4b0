/*
 * Drives the From and To fields of a fresh MainActivity through typing, the searching indicator,
 * the suggestion list and the menu swap. A typed text is searched only within a length range;
 * while the search runs, the field's searching view shows, and the answer either fills the list
 * under the field or ends in a toast. Picking fills the field without searching again, and menu
 * item 3 swaps the two texts without a search.
 */
package com.lormemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Place suggestions, picking one, swap, clearing a field */
public class PlaceSearchTest extends AppTestBase {

	@Before
	public void setUp() {
		startMain();
	}

	@Test
	public void typingListsSuggestionsUnderTheField() {
		type(R.id.from_edit_text, "Conn");
		// Checked before any idling, so the indicator is set by the text change itself, while the
		// answer arrives later.
		assertEquals(View.VISIBLE, view(R.id.from_searching).getVisibility());
		ListView list = awaitSuggestions(R.id.from_fragment);
		assertEquals(View.GONE, view(R.id.from_searching).getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals("Connaught Place, Connaught Place, New Delhi", row.getText().toString());
	}

	@Test
	public void onlyThreeToFiftyCharactersAreSearched() {
		// setText replaces the whole text in one change. Two characters, and the 52 characters
		// below, both fall outside the searched range.
		field(R.id.from_edit_text).setText("Co");
		assertEquals(View.GONE, view(R.id.from_searching).getVisibility());
		field(R.id.from_edit_text).setText("Connaught Place Connaught Place Connaught Place Conn");
		assertEquals(View.GONE, view(R.id.from_searching).getVisibility());
	}

	@Test
	public void noSuggestionShowsThePredictionWording() {
		// Xyz matches no place, so the answer is the search wording of ZERO_RESULTS.
		type(R.id.to_edit_text, "Xyz");
		assertEquals(View.VISIBLE, view(R.id.to_searching).getVisibility());
		assertEquals("No Search Result Found", awaitToast());
		assertEquals(View.GONE, view(R.id.to_searching).getVisibility());
		assertEquals(View.GONE, view(R.id.to_fragment).getVisibility());
	}

	@Test
	public void pickingASuggestionFillsTheFieldAndBringsBackShow() {
		type(R.id.to_edit_text, "India");
		ListView list = awaitSuggestions(R.id.to_fragment);
		assertEquals(View.GONE, view(R.id.show).getVisibility());
		// The click goes straight to the list, without pickFirst, so no idling follows and the
		// checks see only what the click itself left.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("India Gate, Rajpath, New Delhi", field(R.id.to_edit_text).getText().toString());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, view(R.id.show).getVisibility());
		assertEquals(View.GONE, view(R.id.to_searching).getVisibility());
	}

	@Test
	public void swapExchangesTheTextsAndStartsNoSearch() {
		pick(R.id.from_edit_text, "Conn");
		pick(R.id.to_edit_text, "India");
		// Menu item 3 swaps the fields; writing both texts starts no search, so both indicators
		// stay gone.
		shadowOf(mMain).clickMenuItem(3);
		assertEquals("India Gate, Rajpath, New Delhi", field(R.id.from_edit_text).getText().toString());
		assertEquals("Connaught Place, Connaught Place, New Delhi", field(R.id.to_edit_text).getText().toString());
		assertEquals(View.GONE, view(R.id.from_searching).getVisibility());
		assertEquals(View.GONE, view(R.id.to_searching).getVisibility());

		// With To emptied, the swap leaves From empty and puts the old From text in To. The idle
		// afterwards shows that no late list or toast turns up.
		field(R.id.to_edit_text).setText("");
		ShadowToast.reset();
		shadowOf(mMain).clickMenuItem(3);
		assertEquals("", field(R.id.from_edit_text).getText().toString());
		assertEquals("India Gate, Rajpath, New Delhi", field(R.id.to_edit_text).getText().toString());
		assertEquals(View.GONE, view(R.id.to_searching).getVisibility());
		idle();
		assertEquals(View.GONE, view(R.id.to_fragment).getVisibility());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void crossImageEmptiesItsFieldAndFocusesIt() {
		type(R.id.from_edit_text, "Conn");
		awaitSuggestions(R.id.from_fragment);
		assertEquals(View.VISIBLE, view(R.id.cross_from).getVisibility());
		// Giving the cross focus, not clicking it, is what empties the field, returns focus to the
		// field and hides the cross.
		view(R.id.cross_from).requestFocus();
		assertEquals("", field(R.id.from_edit_text).getText().toString());
		assertTrue(field(R.id.from_edit_text).isFocused());
		assertEquals(View.GONE, view(R.id.cross_from).getVisibility());
	}
}

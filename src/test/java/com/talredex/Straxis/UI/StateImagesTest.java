/*
 * Reads the raw bytes of image resources that stand for the states of one control, and checks that
 * no two images in a group are byte-for-byte equal. Each group is compared pair by pair, and a
 * failure names both resource entries.
 */
package com.talredex.Straxis.UI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.DrawableIds;

import java.io.InputStream;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;

/** The images that the code swaps to show a state each look different. */
public class StateImagesTest extends AppRun {
	private static byte[] image(int id) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void eachStateHasItsOwnImage() throws Exception {
		int[][] states = {
				{DrawableIds.checkboxChecked, DrawableIds.checkboxUnchecked}, {DrawableIds.checkMark, DrawableIds.checkCircle},
				{DrawableIds.ratingStarFilled, DrawableIds.ratingStarEmpty}, {DrawableIds.pageDotOn, DrawableIds.pageDotOff},
				{DrawableIds.dotSelected, DrawableIds.dotUnselected}, {DrawableIds.bulletinRead, DrawableIds.bulletinUnread},
				{DrawableIds.rating_0, DrawableIds.rating_1, DrawableIds.rating_2, DrawableIds.rating_3, DrawableIds.rating_4, DrawableIds.rating_5}};
		for (int[] images : states) {
			for (int i = 0; i < images.length; i++) {
				// Starting j just after i checks each unordered pair once. The six ratings give
				// fifteen pairs and each two-image group gives one, twenty-one pairs in all.
				for (int j = i + 1; j < images.length; j++) {
					String names = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(images[i]) + " and "
							+ RuntimeEnvironment.getApplication().getResources().getResourceEntryName(images[j]);
					assertFalse(names + " look the same", Arrays.equals(image(images[i]), image(images[j])));
				}
			}
		}
	}
}

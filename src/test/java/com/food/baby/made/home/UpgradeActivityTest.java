/*
 * Checks the upgrade screen reached from a recipe grid. An unpaid purchase shows the not-paid
 * toast and leaves the third recipe locked; a paid one turns premium on and unlocks it.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import billing.StoreBilling;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

	@After
	public void unpaid() {
		// StoreBilling is reached through static calls, so its purchased state is reset after each
		// test to keep the next one unpaid.
		StoreBilling.setPurchased(false);
	}

	/** Buys premium from the upgrade screen of a recipe grid, then taps the grid's third recipe. */
	private static String buyThenTapThirdRecipe(RecipesActivity recipes) {
		recipes.findViewById(R.id.upgradeBtn).performClick();
		UpgradeActivity upgrade = TestApp.next(recipes, UpgradeActivity.class);
		upgrade.findViewById(R.id.buyBtn).performClick();
		// The upgrade screen finishes only when the purchase succeeds.
		assertEquals(StoreBilling.isPurchased(), upgrade.isFinishing());
		// Position 2 is the first recipe locked without premium, so the screen it starts shows
		// whether premium is on.
		RecipesActivityTest.tap(RecipesActivityTest.grid(recipes), 2);
		return shadowOf(recipes).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void unpaidKeepsTheRecipesLocked() throws Exception {
		RecipesActivity recipes = RecipesActivityTest.openGrid();
		assertEquals(UpgradeActivity.class.getName(), buyThenTapThirdRecipe(recipes));
		assertFalse(TestApp.global().isPremium());
		assertEquals(recipes.getString(R.string.not_paid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidTurnsPremiumOn() throws Exception {
		RecipesActivity recipes = RecipesActivityTest.openGrid();
		StoreBilling.setPurchased(true);
		assertEquals(RecipeDetailActivity.class.getName(), buyThenTapThirdRecipe(recipes));
		assertTrue(TestApp.global().isPremium());
	}
}

package billing;

/**
 * Stand-in for the app store's billing service, which can't be reached here. It answers unpaid;
 * only a test's own call to setPurchased changes that.
 */
public class StoreBilling {

	private static boolean purchased;

	/** Asks the store to buy premium; true when it is paid. */
	public static boolean purchase() {
		return purchased;
	}

	/** Whether premium was bought before. */
	public static boolean isPurchased() {
		return purchased;
	}

	/** For tests only. */
	public static void setPurchased(boolean paid) {
		purchased = paid;
	}
}

package example;

import java.io.File;
import java.io.IOException;

/**
 * Deletes three temporary files; the policy allows two deletions.
 */
public class Cleanup {

	public static void main(String[] args) throws IOException {
		for (int i = 1; i <= 3; i++) {
			File f = File.createTempFile("cleanup", ".tmp");
			f.deleteOnExit();
			System.out.println("Deleting " + f.getName() + ": " + f.delete());
		}
	}
}

package se.kth.inliner.syntaxtree;

/**
 * A name. Both symbol tables key on it, so two Identifiers with the same text are equal.
 */
public class Identifier {
	public String identifier;

	public Identifier(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Identifier && identifier.equals(((Identifier)o).identifier);
	}

	@Override
	public int hashCode() {
		return identifier.hashCode();
	}

	@Override
	public String toString() {
		return identifier;
	}
}

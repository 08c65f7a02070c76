package se.kth.inliner.symboltable;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.Type;

import se.kth.inliner.syntaxtree.Identifier;

/**
 * A simplistic symbol table abstraction. Unlike a full symbol table,
 * this data structure does not support enter and exit scope methods.
 *
 * This symbol table can only keep track of types; not position indices.
 *
 */
public class SimpleSymbolTable {
	/**
	 * Lookups rely on Identifier's equals and hashCode.
	 */
	protected Map<Identifier, Type> map = new HashMap<Identifier, Type>();
	/**
	 * Adds the given id with the given type to the symbol table.
	 *
	 * @param id Identifier to add
	 * @param type Type to associate with the identifier
	 * @return True if the identifier was added, false otherwise.
	 */
	public boolean put(Identifier id, Type type) {
		// Null ids and ids already present are rejected, so the first type stored for an
		// identifier is kept.
		if(id == null || map.containsKey(id))
			return false;
		else {
			map.put(id, type);
			return true;
		}
	}

	/**
	 * Fetches the Type associated with the provided identifier.
	 *
	 * @param id Identifier whose type we want fetch.
	 * @return Type if there is an association or null otherwise.
	 */
	public Type get(Identifier id) {
		return map.get(id);
	}

	/**
	 * Checks whether there is a provided Type associated with
	 * the provided identifier.
	 *
	 * @param id Identifier to check
	 * @return True if there is a Type associated with the identifier.
	 */
	public boolean contains(Identifier id) {
		// True only when the stored type is non-null. A put with a null type returns true, yet
		// contains still reports false.
		return get(id) != null;
	}
}

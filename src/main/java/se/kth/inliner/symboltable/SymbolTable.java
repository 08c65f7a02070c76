package se.kth.inliner.symboltable;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.objectweb.asm.Type;

import se.kth.inliner.syntaxtree.Identifier;

/**
 * Scoped symbol table that also gives each variable its JVM local variable slot.
 */
public class SymbolTable {
	protected Map<Identifier, Type> map;
	protected Stack<Identifier> stack = new Stack<Identifier>();
	Map<Identifier, Integer> indexMap = new HashMap<Identifier, Integer>();
	int currentIndex = 0;

	public SymbolTable() {
		map = new HashMap<Identifier, Type>();
	}

	public SymbolTable(Map<Identifier, Type> map) {
		// Entries copied from the given map get no slot and are not on the stack, so endScope
		// never removes them.
		this.map = new HashMap<Identifier, Type>(map);
	}

	/**
	 * Add identifier id to the symbol table.
	 *
	 * @param id Identifier to add.
	 * @return True if id was added or false otherwise.
	 */
	public boolean put(Identifier id, Type type) {
		if(id == null || map.containsKey(id))
			return false;
		else {
			// The slot is the running size total. Long and double take two slots: putting int a,
			// long b, int c gives 0, 1, 3 and leaves currentIndex at 4.
			indexMap.put(id, currentIndex);
			currentIndex += type.getSize();
			map.put(id, type);
			stack.push(id);
			return true;
		}
	}

	/**
	 * Retrieves the Type mapped from
	 * the identifier id, currently at
	 * the top of the symbol table.
	 *
	 * @param id Identifier to lookup
	 * @return Mapped type.
	 */
	public Type get(Identifier id) {
		return map.get(id);
	}

	/**
	 * Open a new scope.
	 */
	public void beginScope() {
		// null marks where the scope starts.
		stack.push(null);
	}

	/**
	 * Close current scope.
	 */
	public void endScope() {
		Identifier id;
		// Pops back to the marker and frees those slots for reuse. Needs a matching beginScope, or
		// the pop hits an empty stack.
		while((id = stack.pop()) != null) {
			indexMap.remove(id);
			// get must run before map.remove, since it supplies the size being released.
			currentIndex -= get(id).getSize();
			map.remove(id);
		}
	}

	/**
	 * @return True if id is mapped to a type, false otherwise.
	 */
	public boolean contains(Identifier id) {
		return get(id) != null;
	}

	/**
	 * @return integer index representing the place in the JVM local var stack
	 */
	public int getIndex(Identifier id) {
		if(!contains(id))
			throw new IllegalArgumentException("getIndex called on a variable (" + id.identifier + ")"
					+ " not present in the symbol table! Can't determine index!");
		return indexMap.get(id);
	}
}

/*
 * Base class for statements; a subclass that does not override addCode throws
 * UnsupportedOperationException when code generation reaches it.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.visitor.Visitable;

public abstract class Statement extends SyntaxTree implements Visitable {

    public void addCode(List<Code> code) {
        throw new UnsupportedOperationException();
    }
}

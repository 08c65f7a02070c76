/*
 * Lets a syntax-tree node accept a Visitor and return its result.
 */
package se.kth.inliner.visitor;

public interface Visitable {
    public Object accept(Visitor v);

}

/*
 * Empty abstract base that gives the scroller classes one common type.
 */
package view.scroll;

public abstract class ScrollerBase {
}

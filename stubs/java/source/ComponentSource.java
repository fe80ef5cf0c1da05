// Stands in for a library's component source interface, bound into a KeyedComponent.
package source;

public interface ComponentSource {
}

// Stands in for an injection library's provider interface.
package inject;

public interface InstanceProvider {
    Object resolve();
}

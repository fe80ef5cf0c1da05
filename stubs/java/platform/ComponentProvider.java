// Stands in for an injection library's factory interface, a provider.
package platform;

import inject.InstanceProvider;

public interface ComponentProvider extends InstanceProvider {
}

/*
 * Builds a new CommentRepository on every get call, asking the two providers for an ApiService and
 * a Preferences at that moment rather than at construction, so the providers decide whether those
 * objects are shared.
 */
package unnamed;

public final class DependencyFactory implements Factory<CommentRepository> {
  private final Provider<ApiService> repositoryProvider;
  private final Provider<Preferences> preferencesProvider;

  public DependencyFactory(
      Provider<ApiService> repositoryProvider, Provider<Preferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static DependencyFactory create(
      Provider<ApiService> repositoryProvider, Provider<Preferences> preferencesProvider) {
    return new DependencyFactory(repositoryProvider, preferencesProvider);
  }

  @Override
  public CommentRepository get() {
    return new CommentRepository(repositoryProvider.get(), preferencesProvider.get());
  }
}

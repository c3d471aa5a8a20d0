/*
 * Builds the diagnosis graph. builder() returns a Builder on which activityModule and
 * applicationComponent must both be set to non-null values; build() then checks that both are
 * present and constructs the component. The component declares no members, so nothing is wired
 * when it is built.
 */
package com.galvatro.feature.diagnosis.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;

import dagger.internal.Preconditions;

/**
 * Wires DiagnosisComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerDiagnosisComponent implements DiagnosisComponent {
  private DaggerDiagnosisComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The body is empty because the component exposes no bindings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public DiagnosisComponent build() {
      if (activityModule == null) {
        // A missing module or dependency stops build with an IllegalStateException naming the type
        // that was not set.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiagnosisComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws at once on null, so a null is reported where it is passed rather than
      // at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}

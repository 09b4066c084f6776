/*
 * Routes each observed value to callbacks chosen by a fixed index set at construction. For indices
 * 0 through 13 the value is a DbUtil result and the owner a RequestBuilder: DownloadInfo fires
 * onError alone, Get hands its value to onGet, and Failed hands its value to onCollection, the
 * last two each followed by onDone. Every other index treats the value as a LifecycleOwner and the
 * owner as a ViewHost, and for a non-null value puts the host's view into its dialog when the host
 * shows one. Each index must be paired with the matching owner type, since every branch casts
 * unchecked.
 */
package app.mdm.device;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.NoWhenBranchMatchedException;

import androidx.fragment.app.FragmentManager;
import task.ViewHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import state.Failed;
import state.DbUtil;
import state.DownloadInfo;
import state.Get;
import state.RequestBuilder;

/**
 * One class serves many observers: the index picks the branch in onChanged, and the owner supplies
 * the callbacks or the view host that branch acts on.
 */
public final class FragmentObserver implements Observer {

    /**
     * Selects the branch of onChanged; 0 through 13 handle DbUtil results, and any other value,
     * negative ones included, takes the dialog-view branch.
     */
    public final int index;
    /**
     * Cast on each notification to RequestBuilder for indices 0 through 13 or to ViewHost
     * otherwise, so a mismatched owner fails with ClassCastException at the first onChanged call,
     * not at construction.
     */
    public final Object owner;

    /**
     * Stores both values without checking them, so a wrong index and owner pairing only surfaces
     * when a value is delivered.
     */
    public FragmentObserver(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * Runs synchronously for each emitted value, and any exception thrown by a callback propagates
     * out of this method to whatever dispatched the value.
     */
    @Override
    public final void onChanged(Object value) {
        // Cases 0 through 13 are textually identical, so a change to result handling has to be
        // repeated in all fourteen to keep the indices consistent.
        switch (this.index) {
            case 0: {
                // The value must be a DbUtil, else ClassCastException; a null value passes the
                // cast but matches none of the instanceof checks and so reaches the exception
                // below.
                DbUtil state = (DbUtil) value;
                // DownloadInfo is tested first and calls only onError, so onDone is not invoked
                // for it.
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    // For Get, onGet receives the wrapped value before onDone runs; if onGet
                    // throws, onDone is skipped.
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        // Only DownloadInfo, Get and Failed are handled. Any other DbUtil
                        // subtype fails with an exception instead of being ignored.
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        // Failed carries its own value, which goes to onCollection rather than
                        // onError, and onDone follows as in the Get branch.
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                // Returning here keeps the case from falling through into case 1.
                return;
            }
            // Same dispatch as case 0, applied to notifications for the observer built with index
            // 1.
            case 1: {
                DbUtil state = (DbUtil) value;
                // As in case 0, DownloadInfo ends the handling after a single onError call.
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        // An unhandled subtype throws before any callback runs, so no partial
                        // notification happens for it.
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 2 gets the identical mapping; only the wrapper type is tested, never the
            // wrapped value, so onGet or onCollection receive whatever the state holds.
            case 2: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 3: the owner is re-cast in each branch, so callback fields are read at
            // notification time, and if they are reassigned between emissions the newer ones run.
            case 3: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 4: each callback field is cast to Function0 or Function1 when used, so a field
            // holding another type fails here with ClassCastException.
            case 4: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 5 follows the same three-way split; for example, a Failed state yields exactly
            // two calls, onCollection(value) then onDone().
            case 5: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 6: a DownloadInfo state yields exactly one call, onError(), and nothing else.
            case 6: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 7 repeats the mapping; the DbUtil cast precedes every type test, so a
            // non-DbUtil value fails before any callback runs.
            case 7: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 8: same handling; the test order DownloadInfo, Get, Failed decides the branch
            // only if a state is an instance of more than one of them.
            case 8: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 9: same handling as case 0, including onDone after onGet or onCollection but
            // not after onError.
            case 9: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 10: same handling; the trailing return keeps it from running into case 11.
            case 10: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 11: same handling as case 0.
            case 11: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 12: same handling as case 0.
            case 12: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Index 13 is the last result-handling index; anything above it falls to the default
            // branch.
            case 13: {
                DbUtil state = (DbUtil) value;
                if (state instanceof DownloadInfo) {
                    ((Function0) ((RequestBuilder) this.owner).onError).invoke();
                } else {
                    RequestBuilder builder;
                    if (state instanceof Get) {
                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onGet).invoke(((Get) state).value);
                        ((Function0) builder.onDone).invoke();
                    } else {
                        if (!(state instanceof Failed)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        builder = (RequestBuilder) this.owner;
                        ((Function1) builder.onCollection).invoke(((Failed) state).value);
                        ((Function0) builder.onDone).invoke();
                    }
                }

                return;
            }
            // Any index outside 0 to 13 lands here; the value is taken as the lifecycle owner, and
            // nothing happens while it is null.
            default:
                // The cast lets null through, while a non-null value that is not a LifecycleOwner
                // throws ClassCastException.
                if ((LifecycleOwner) value != null) {
                    // Only hosts that show a dialog get their view moved; otherwise this branch
                    // does nothing.
                    if (((ViewHost) this.owner).getShowsDialog()) {
                        View view = ((ViewHost) this.owner).getView();
                        // A view that already has a parent cannot also become dialog content, so
                        // that case is rejected with IllegalStateException before the dialog is
                        // touched.
                        if (view.getParent() != null) {
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        }

                        // With no dialog yet, the view is not attached here and nothing is thrown.
                        if (((ViewHost) this.owner).getDialog() != null) {
                            // Level 3 is Log.DEBUG, so the message is only built when debug
                            // logging is enabled for the FragmentManager tag.
                            if (Log.isLoggable("FragmentManager", 3)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + ((ViewHost) this.owner).getDialog());
                            }

                            ((ViewHost) this.owner).getDialog().setContentView(view);
                        }
                    }
                }

        }
    }
}

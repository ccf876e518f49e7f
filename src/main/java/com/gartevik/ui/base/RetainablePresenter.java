package com.gartevik.ui.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter that outlives its view (kept by a {@link PresenterLoaderV4} across configuration
 * changes). Results are handed to the view as commands: a command pushed while no view is
 * attached waits and is delivered on the next attach. PUSH_ONCE commands are dropped once
 * delivered; PUSH_AND_KEEP commands are replayed on every later attach; PUSH_AND_KEEP_CLEAR_TOP
 * replaces all kept commands with itself.
 */
public class RetainablePresenter<V extends MvpView> extends Presenter<V> {

    public enum CommandStrategy {
        PUSH_ONCE,
        PUSH_AND_KEEP,
        PUSH_AND_KEEP_CLEAR_TOP
    }

    /**
     * One operation on the view.
     */
    public interface ViewCommand<V> {
        void execute(V view);
    }

    /**
     * An inner class, so execute receives the presenter's own view type V.
     */
    public abstract class BaseCommand {
        private final CommandStrategy strategy;

        public BaseCommand(CommandStrategy strategy) {
            this.strategy = strategy;
        }

        public abstract void execute(V view);
    }

    /**
     * Holds, in push order, the kept commands plus the PUSH_ONCE commands that arrived while no
     * view was attached.
     */
    private final List<BaseCommand> commands = new ArrayList<>();
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        super.attachView(view);

        // Commands are delivered in the order they were pushed; the ones to deliver only once are
        // removed before running, so a command that pushes another one does not see itself again.
        List<BaseCommand> toRun = new ArrayList<>(commands);
        Iterator<BaseCommand> iterator = commands.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().strategy == CommandStrategy.PUSH_ONCE) {
                iterator.remove();
            }
        }
        for (BaseCommand command : toRun) {
            command.execute(view);
        }
    }

    /**
     * True once a kept command holds data for the view, so that a re-attached view need not reload.
     */
    protected boolean hasDataRetained() {
        for (BaseCommand command : commands) {
            if (command.strategy != CommandStrategy.PUSH_ONCE) {
                return true;
            }
        }
        return false;
    }

    protected void pushToView(BaseCommand command) {
        // Earlier kept commands are removed, but waiting PUSH_ONCE ones stay and still run on the
        // next attach. For example, [A keep, B once] plus D clear-top leaves [B, D].
        if (command.strategy == CommandStrategy.PUSH_AND_KEEP_CLEAR_TOP) {
            Iterator<BaseCommand> iterator = commands.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().strategy != CommandStrategy.PUSH_ONCE) {
                    iterator.remove();
                }
            }
        }

        V view = view();
        // A PUSH_ONCE command with a view attached runs now and is not stored; every other case is
        // stored.
        if (view == null || command.strategy != CommandStrategy.PUSH_ONCE) {
            commands.add(command);
        }
        if (view != null) {
            // Runs on the calling thread, so push from the thread the view needs.
            command.execute(view);
        }
    }

    protected void pushToViewOnce(ViewCommand<V> command) {
        pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
            @Override
            public void execute(V view) {
                command.execute(view);
            }
        });
    }

    /**
     * Unlike addToUnsubscribeOnViewDetach, these subscriptions keep running across detach and stop
     * only in onDestroy.
     */
    protected void addToUnsubscribeOnDestroy(Disposable disposable) {
        destroyDisposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Waiting commands are dropped, and results of requests still running never arrive.
        commands.clear();
        destroyDisposables.dispose();
    }
}

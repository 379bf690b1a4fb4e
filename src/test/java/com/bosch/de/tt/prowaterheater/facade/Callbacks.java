package com.bosch.de.tt.prowaterheater.facade;

import static org.junit.Assert.assertTrue;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetSystemInformation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Takes a screen's place as the listener of a use case or facade call: records each callback (name and first argument). */
final class Callbacks implements InvocationHandler {

    private final Map<String, Object> calls = new LinkedHashMap<>();

    /** Runs a use case as its screen does, with a recorder as the screen's listener. */
    static <T> Callbacks run(Class<T> listenerType, Function<T, UseCase> useCase) {
        Callbacks screen = new Callbacks();
        useCase.apply(screen.as(listenerType)).execute();
        return screen;
    }

    /** UseCaseGetSystemInformation as SystemController runs it: the result is stored for the screens after it. */
    static SystemInfo systemInformation(WaterHeaterFacade facade) throws InterruptedException {
        SystemInfo info = (SystemInfo) run(UseCaseGetSystemInformation.SystemInformationListener.class, screen ->
                new UseCaseGetSystemInformation(facade, RepositoryProWater.getInst().getSystemUnits(), screen))
                .await("onSystemInformationReady");
        RepositoryProWater.getInst().setSystemInfo(info);
        return info;
    }

    <T> T as(Class<T> listenerType) {
        return listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType}, this));
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class)
            return method.invoke(this, args);
        calls.put(method.getName(), args == null ? "" : args[0]);
        notifyAll();
        return null;
    }

    /** Waits for the named callback and returns its argument; an error callback before it fails the test. */
    synchronized Object await(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!calls.containsKey(name)) {
            long left = end - System.currentTimeMillis();
            boolean failed = calls.keySet().stream().anyMatch(call -> call.startsWith("onError") || call.equals("onUseCaseError"));
            assertTrue("waiting for " + name + ", got " + calls, left > 0 && !failed);
            wait(left);
        }
        return calls.get(name);
    }
}

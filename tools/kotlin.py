#!/usr/bin/env python3
"""Compiles the app's Kotlin files that compile, before the Java classes (Java classes use them), reading the
Java sources they use.

The pom copies the Kotlin compiler to target/kotlinc and writes the compile class path to
target/classpath.txt; this runs the compiler on the files below into target/classes. The README
says why the other Kotlin files stay out. Run from the project's root, as the pom's
process-classes phase does.
"""
import glob, os, subprocess, sys

SOURCES = [
    'src/main/java/com/soltator/viewModels/PostUserStoryViewModel.kt',
    'src/main/java/com/soltator/viewModels/CropPhotoViewModel.kt',
    'src/main/java/com/soltator/viewModels/CapturePostPhotoViewModel.kt',
    'src/main/java/com/soltator/views/EditorialShowCaseView.kt',
    'src/main/java/textformatting/TextFormatting.kt',
    'src/main/java/viewutils/ViewVisibility.kt',
]


def main():
    compiler = os.pathsep.join(glob.glob('target/kotlinc/*.jar'))
    os.makedirs('target/classes', exist_ok=True)
    classpath = 'target/classes' + os.pathsep + open('target/classpath.txt').read().strip()
    # android-all marks findViewById and others @Nullable, where a device's SDK gives Kotlin only warnings.
    done = subprocess.run(['java', '-cp', compiler, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                           '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xnullability-annotations=@android.annotation:warn',
                           '-Xjava-source-roots=src/main/java,target/generated-sources/r',
                           '-d', 'target/classes', '-cp', classpath] + SOURCES)
    sys.exit(done.returncode)


if __name__ == '__main__':
    main()

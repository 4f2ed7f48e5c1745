#!/bin/bash
# Run by pom.xml at generate-sources: resolves deps.lock, unpacks the AARs, builds the resource
# APK with Debian's aapt, compiles the libraries' R classes and stubs/, and writes the class path
# into target/deps/build.properties for the rest of the build.
# usage: android-prepare.sh LOCAL_REPOSITORY MAVEN_HOME
set -euo pipefail
repo=$1 mvn=$2/bin/mvn
t=$PWD/target deps=$PWD/target/deps
mkdir -p "$deps"

if [ ! -s "$deps/cp.txt" ] || [ deps.lock -nt "$deps/cp.txt" ]; then
  # a throwaway POM naming each locked artifact alone, so that no POM's own ranges take part
  { echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version><dependencies>'
    grep -v '^#' deps.lock | while IFS=: read -r g a v type; do
      scope=compile; [ "$a" = android-all ] && scope=provided
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${type:-jar}</type><scope>$scope</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } >"$deps/pom.xml"
  # the outer run's offline flag and settings files, which the mvn launcher exports
  args=() prev=
  for a in ${MAVEN_CMD_LINE_ARGS:-}; do
    case "$prev" in -s|--settings|-gs|--global-settings) args+=("$prev" "$a");; esac
    case "$a" in -o|--offline|-s=*|--settings=*|-gs=*|--global-settings=*) args+=("$a");; esac
    prev=$a
  done
  "$mvn" -B -q -f "$deps/pom.xml" "-Dmaven.repo.local=$repo" "${args[@]}" \
    org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath "-Dmdep.outputFile=$deps/cp.txt"
fi

rm -rf "$t/aar" "$t/r-src" "$t/r-classes"
mkdir -p "$t/aar" "$t/r-src" "$t/r-classes" "$t/test-classes/com/android/tools"
cp=() res=() pkgs=()
for f in $(tr ':' ' ' <"$deps/cp.txt"); do
  case "$f" in
    *.aar)
      d=$t/aar/$(basename "$f" .aar)
      unzip -q -o "$f" -d "$d"
      [ -f "$d/classes.jar" ] && cp+=("$d/classes.jar")
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && cp+=("$j"); done
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 reads neither <id name="x"/> nor the newer android:lStar attribute
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
          -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi;;
    *) cp+=("$f");;
  esac
done

aapt package -f -m --auto-add-overlay --non-constant-id --no-crunch -0 '' \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/r-src" -F "$t/res.apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the app's own R.java is the committed one
rm "$t/r-src/com/norsarel/sound/music/unique/R.java"
lib=$(IFS=:; echo "${cp[*]}")
javac -nowarn -d "$t/r-classes" -classpath "$lib" $(find "$t/r-src" stubs -name '*.java')

printf 'android_resource_apk=%s\nandroid_custom_package=com.norsarel.sound.music.unique\n' "$t/res.apk" \
  >"$t/test-classes/com/android/tools/test_config.properties"
all="$t/classes:$t/r-classes:$lib"
{ echo "android.cp=$all"
  echo "android.testcp=${all//:/,}"
  echo "compose.plugin=$(tr ':' '\n' <"$deps/cp.txt" | grep kotlin-compose-compiler-plugin)"
} >"$deps/build.properties"
